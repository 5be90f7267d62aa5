package com.alipay.acctrans.core.module.enums;

import com.iwallet.biz.common.enums.MessageEnum;

/**
 * 客户账户类型，以数字编号标示。参见枚举类{@link AccountTypeEnum}。
 */
public class AccountTypeEnum extends MessageEnum {

    /**
     * 企业
     */
    public static final AccountTypeEnum CORPORATE_ACCOUNT          = (AccountTypeEnum) create(1);

    /**
     * 个人
     */
    public static final AccountTypeEnum PRIVATE_ACCOUNT            = (AccountTypeEnum) create(2);

    /**
     * 内部账户（企业）
     */
    public static final AccountTypeEnum INTERNAL_CORPORATE_ACCOUNT = (AccountTypeEnum) create(3);

    /**
     * 中间账户
     */
    public static final AccountTypeEnum TAOBAO_MIDDLE_ACCOUNT      = (AccountTypeEnum) create(6);

    /**
     * 普通类型 (个人，单位，内部客户都有可能出现)
     */
    public static final AccountTypeEnum GENERAL_ACCOUNT            = (AccountTypeEnum) create(8);

}
