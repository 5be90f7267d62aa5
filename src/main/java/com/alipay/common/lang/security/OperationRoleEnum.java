/*
 * Defines a fixed set of named role and permission constants, each a singleton instance of this
 * class created once, during class initialization, through IntegerEnum.create(). They cover core
 * roles, login kinds, verification states, account statuses, certificate states, feature profiles
 * and fine-grained permissions. Through OperationRole, each constant reports its IntegerEnum name
 * as its authority, so code that checks granted authorities compares against those names. No
 * constant carries data or behaviour of its own beyond what the base class supplies.
 */
package com.alipay.common.lang.security;

import com.alibaba.common.lang.enumeration.IntegerEnum;

/**
 * 操作角色枚举，权限名即枚举名
 */
public class OperationRoleEnum extends IntegerEnum implements OperationRole {
    /**
     * Pins the serialized form of the constants; changing it stops role objects serialized earlier
     * from being read back.
     */
    private static final long serialVersionUID = -1042149796994790227L;

    /**
     * Static fields initialize in textual order, so the create() calls run from top to bottom,
     * once per class loading. The cast requires create() to return an instance of this subclass;
     * if it did not, class initialization would throw ClassCastException and every constant would
     * be unusable.
     */
    public final static OperationRoleEnum ROLE_USER                              = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_OPERATOR                          = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_SYSTEM                            = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_ADMIN                             = (OperationRoleEnum) create();

    //登陆类型信息
    public final static OperationRoleEnum ROLE_LOGIN_ANONYMOUS                   = (OperationRoleEnum) create();
    /**
     * The login-kind constants start here. They are ordinary instances like the rest, and nothing
     * in this class makes them mutually exclusive or ranks one above another.
     */
    public final static OperationRoleEnum ROLE_LOGIN_NORMAL                      = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_LOGIN_QUICK                       = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_LOGIN_TAOBAO                      = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_LOGIN_ALIBABA_CN                  = (OperationRoleEnum) create();
    /**
     * This ends the first login block, but later login kinds such as ROLE_LOGIN_GLOBAL_NORMAL and
     * ROLE_LOGIN_H5 are spread further down, so the ROLE_LOGIN_ prefix marks a login kind, not the
     * position of the field.
     */
    public final static OperationRoleEnum ROLE_LOGIN_TEMP                        = (OperationRoleEnum) create();

    // 身份认证，银行卡认证，手机号认证
    public final static OperationRoleEnum ROLE_CERT_ID                           = (OperationRoleEnum) create();
    /**
     * The verification constants differ from the login ones only by name. The class exposes no
     * grouping, so any code that treats the ROLE_CERT_ constants as a set must list them itself.
     */
    public final static OperationRoleEnum ROLE_CERT_BANK                         = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_CERT_MOBILE                       = (OperationRoleEnum) create();
    // 状态类， 私人，团账号，商家，待认证
    public final static OperationRoleEnum ROLE_STATUS_T                          = (OperationRoleEnum) create();
    /**
     * The single-letter suffixes of ROLE_STATUS_T, Q, B and W are taken as they stand; the code
     * attaches no meaning to them beyond the distinct name each constant reports.
     */
    public final static OperationRoleEnum ROLE_STATUS_Q                          = (OperationRoleEnum) create();
    public final static OperationRoleEnum ROLE_STATUS_B                          = (OperationRoleEnum) create();
    /**
     * This closes the status group; the groups that follow exist only in the source layout and
     * comments, not in any type or method.
     */
    public final static OperationRoleEnum ROLE_STATUS_W                          = (OperationRoleEnum) create();

    // 机构CA基础状态
    // 一般认证
    public final static OperationRoleEnum ROLE_CA_NORMAL                         = (OperationRoleEnum) create();
    // 非CA使用
    public final static OperationRoleEnum ROLE_CA_NOT_USE                        = (OperationRoleEnum) create();
    // 无CA认证
    public final static OperationRoleEnum ROLE_CA_NONE                           = (OperationRoleEnum) create();

    // 服务商组
    // 非阿里巴巴服务商
    public final static OperationRoleEnum ROLE_NOT_ALIBABA_TP                    = (OperationRoleEnum) create();
    // 阿里巴巴服务商
    public final static OperationRoleEnum ROLE_ALIBABA_TP                        = (OperationRoleEnum) create();

    // 是否需要首次启用认证
    public final static OperationRoleEnum ROLE_NEED_CERT_LOGIN                   = (OperationRoleEnum) create();

    //是否有批量打款文件批量权限
    public final static OperationRoleEnum PROFILE_BATCH_PAYMENT                  = (OperationRoleEnum) create();
    //未激活该项卡通
    public final static OperationRoleEnum ROLE_NOT_ACTIVED_CARTOON               = (OperationRoleEnum) create();
    //已激活该项卡通
    public final static OperationRoleEnum ROLE_ACTIVED_CARTOON                   = (OperationRoleEnum) create();
    //Ca认证成功
    public final static OperationRoleEnum ROLE_CA_MACHINECA                      = (OperationRoleEnum) create();

    //CA证书认证
    public final static OperationRoleEnum ROLE_IS_CERT                           = (OperationRoleEnum) create();
    // CA签约客户
    public final static OperationRoleEnum ROLE_SIGN_CUSTOMER                     = (OperationRoleEnum) create();
    // 没有CA签约客户
    public final static OperationRoleEnum ROLE_SIGN_NOT_CUSTOMER                 = (OperationRoleEnum) create();

    //是否商家账号
    public final static OperationRoleEnum ROLE_PROFESSIONAL                      = (OperationRoleEnum) create();

    //是否卖家账号
    public final static OperationRoleEnum ROLE_STATUS_M                          = (OperationRoleEnum) create();

    //贷款签约客户
    public final static OperationRoleEnum ROLE_LOAN_SIGN                         = (OperationRoleEnum) create();
    //提现-零晨
    public final static OperationRoleEnum ROLE_WITHDRAW_BATCH_TIME_ZERO          = (OperationRoleEnum) create();
    //提现-1点 
    public final static OperationRoleEnum ROLE_WITHDRAW_BATCH_TIME_ONE           = (OperationRoleEnum) create();

    //非私人账户，是已验证过的用户
    public final static OperationRoleEnum ROLE_USER_IDENTIFIED                   = (OperationRoleEnum) create();

    //快速退款是否开通
    public final static OperationRoleEnum PROFILE_REFUND_FASTPAY_INSIDE          = (OperationRoleEnum) create();

    /**
     * 服务商
     */
    public final static OperationRoleEnum ROLE_USER_TP                           = (OperationRoleEnum) create();

    /**
     * 已经开通代扣功能
     */
    public final static OperationRoleEnum ROLE_WITHHOLDING                       = (OperationRoleEnum) create();
    /**
     * Named without the ROLE_ prefix, like the PERM_ and PROFILE_ constants. getAuthority adds no
     * prefix either, so the authority string is exactly the name IntegerEnum reports for this
     * field.
     */
    public final static OperationRoleEnum LOGIN_ADMIN_CERT_OPER                  = (OperationRoleEnum) create();

    // 移动账户关联
    public final static OperationRoleEnum ROLE_LOGIN_MOBILE_ASSOCIATION          = (OperationRoleEnum) create();
    // 操作员账户
    public final static OperationRoleEnum ROLE_OPERATOR_ACCOUNT                  = (OperationRoleEnum) create();

    // 是否需要图片验证码
    public final static OperationRoleEnum ROLE_SECURITY_NEED_CHECK               = (OperationRoleEnum) create();

    /**
     * Every create() call in this class takes no argument, so this constant is told apart from the
     * others only by its own field and name, never by a value written in this file.
     */
    public final static OperationRoleEnum ROLE_LOGIN_KYC                         = (OperationRoleEnum) create();

    // 合作商临时账号登录
    public final static OperationRoleEnum ROLE_PARTNER_TMEP_LOGIN                = (OperationRoleEnum) create();
    // 国际会员登录
    public final static OperationRoleEnum ROLE_LOGIN_GLOBAL_NORMAL               = (OperationRoleEnum) create();
    //是否公司账号
    public final static OperationRoleEnum ROLE_CORPORATE_ACCOUNT                 = (OperationRoleEnum) create();

    // 航空企业账户
    public final static OperationRoleEnum AIR_USER_ENTERPRISE                    = (OperationRoleEnum) create();

    /** 航空个人账户 */
    public final static OperationRoleEnum AIR_USER_PERSONAL                      = (OperationRoleEnum) create();
    /** 结算平台：结算登录 */
    public final static OperationRoleEnum PERM_SETTLEMENT                        = (OperationRoleEnum) create();
    /** 结算平台：交易登录 */
    public final static OperationRoleEnum PERM_TRADE                             = (OperationRoleEnum) create();
    /** 结算平台：POS更新权限 */
    public final static OperationRoleEnum PERM_POS_UPDATE                        = (OperationRoleEnum) create();
    /** 结算平台：POS查询权限 */
    public final static OperationRoleEnum PERM_POS_SEARCH                        = (OperationRoleEnum) create();
    /** 结算平台：操作员管理权限 */
    public final static OperationRoleEnum PERM_OPERATOR_MNG                      = (OperationRoleEnum) create();
    /** 结算平台：角色管理权限 */
    public final static OperationRoleEnum PERM_ROLE_MNG                          = (OperationRoleEnum) create();
    /** 结算平台：系统管理权限 */
    public final static OperationRoleEnum PERM_ROLE_SYSTEM_MNG                   = (OperationRoleEnum) create();

    //查询系统操作员
    public final static OperationRoleEnum ROLE_USER_OPERATOR                     = (OperationRoleEnum) create();

    //第三方应用登陆
    public final static OperationRoleEnum ROLE_LOGIN_THIRDPARTY                  = (OperationRoleEnum) create();

    //支付宝预付费账户发卡方
    public final static OperationRoleEnum ALIPAY_PREPAID_ISSUER_AIR              = (OperationRoleEnum) create();
    //支付宝预付费账户购卡方
    public final static OperationRoleEnum ALIPAY_PREPAID_BUYER_AIR               = (OperationRoleEnum) create();
    //支付宝预付费账户卖家
    public final static OperationRoleEnum ALIPAY_PREPAID_SELLER_AIR              = (OperationRoleEnum) create();
    //委托管理账户
    public final static OperationRoleEnum ROLE_USER_MANAGER                      = (OperationRoleEnum) create();
    //原始账户
    public final static OperationRoleEnum ROLE_USER_ORIGINAL                     = (OperationRoleEnum) create();

    //退款文件上传权限
    public final static OperationRoleEnum PERM_REFUND_UPLOAD                     = (OperationRoleEnum) create();
    //退款查询权限
    public final static OperationRoleEnum PERM_REFUND_SEARCH                     = (OperationRoleEnum) create();
    //差错查询权限
    public final static OperationRoleEnum PERM_MISTAKE_SEARCH                    = (OperationRoleEnum) create();

    // 无线安全通道登录专用
    public final static OperationRoleEnum WIRELESS_ROLE_LOGIN_NORMAL             = (OperationRoleEnum) create();

    // 阿里巴巴企业会员
    public final static OperationRoleEnum ROLE_ENTERPRISE                        = (OperationRoleEnum) create();
    //关联账户
    public final static OperationRoleEnum ROLE_LOGIN_ASSOCIATION                 = (OperationRoleEnum) create();
    //海外用户
    public final static OperationRoleEnum ROLE_LOGIN_OVERSEAS                    = (OperationRoleEnum) create();
    //集团合作伙伴
    public final static OperationRoleEnum ROLE_SIGN_PARTNER                      = (OperationRoleEnum) create();
    //支付宝假网关
    public final static OperationRoleEnum ROLE_FAKE_GATEWAY                      = (OperationRoleEnum) create();
    //手机快登
    public final static OperationRoleEnum ROLE_LOGIN_MOBILE_QUICK                = (OperationRoleEnum) create();
    //aliyun用户
    public final static OperationRoleEnum ROLE_LOGIN_ALIYUN                      = (OperationRoleEnum) create();
    /**
     * Has nothing but its name to set it apart; the class gives it no behaviour of its own.
     */
    public final static OperationRoleEnum ROLE_LOGIN_RELEASE                     = (OperationRoleEnum) create();
    //认证用户
    public final static OperationRoleEnum ROLE_LOGIN_NUID                        = (OperationRoleEnum) create();
    /**
     * As a public static final field, this reference is fixed once class initialization ends, so
     * callers can hold it and pass it around without it being reassigned.
     */
    public final static OperationRoleEnum ROLE_LOGIN_INST_CORP                   = (OperationRoleEnum) create();
    //Q用户
    public final static OperationRoleEnum ROLE_LOGIN_Q                           = (OperationRoleEnum) create();
    //第三方应用快速登陆
    public final static OperationRoleEnum ROLE_LOGIN_THIRD_APP_QUICK             = (OperationRoleEnum) create();
    //禁止短信服务(不能发短信)
    public final static OperationRoleEnum ROLE_LOGIN_SMS                         = (OperationRoleEnum) create();
    //h5环境
    public final static OperationRoleEnum ROLE_LOGIN_H5                          = (OperationRoleEnum) create();
    //钉钉账户
    public final static OperationRoleEnum ROLE_LOGIN_DINGDING                    = (OperationRoleEnum) create();
    // 没有任何认证的游客
    public final static OperationRoleEnum ROLE_STATUS_ANONYMOUS                  = (OperationRoleEnum) create();
    // 注册未激活游客
    public final static OperationRoleEnum ROLE_LOGIN_TOURIST                     = (OperationRoleEnum) create();
    //口碑游客账户
    public final static OperationRoleEnum ROLE_KB_TOURIST                        = (OperationRoleEnum) create();

    /**
     * Satisfies OperationRole by returning getName() with no prefix, case change or mapping, so
     * any rename that changes getName() also changes the authority string that checks must match.
     */
    public String getAuthority() {
        // getName comes from IntegerEnum, and this method adds nothing to it; whatever that base
        // method returns is passed through unchanged as the authority.
        return getName();
    }
}
