/*
 * Holds the identity and account state of a logged-in user as a serializable
 * java.security.Principal: identifiers, names, certificate data, an account type, and flags for
 * the account's verifications and bindings. The accessors simply store and return fields, with two
 * exceptions: getName derives the principal name from userId, and the mobile-binding flag is
 * computed from the bound mobile number rather than stored. Equality and hashing go through
 * getName, so userId alone decides identity.
 */
package com.alipay.common.lang.security;

import com.alibaba.common.lang.StringUtil;
import com.alipay.acctrans.core.module.enums.AccountTypeEnum;

import java.io.Serializable;
import java.security.Principal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class OperationPrincipal implements Serializable, Principal {
    /**
     * Fixed stream version; if it changes, principals serialized before the change can no longer
     * be read back.
     */
    private static final long   serialVersionUID = -2706499870551542392L;
    private String              logonId;
    private long                havanaId;
    private String              logonIdType;
    private String              customerId;                              //逻辑Id
    private String              operatorId;
    private String              operatorNo;
    private String              userId;
    private String              userName;
    private String              firmName;                                //公司商铺名
    private String              userAccount;
    private String              userEmail;
    private String              certType;
    private String              certNo;
    private String              userExternalId;
    private String              userExternalNick;
    private AccountTypeEnum     userType;
    /**
     * Starts as true, unlike the other flags, which default to false; a principal built with the
     * no-argument constructor can pay until setEnablePayment(false) is called.
     */
    private boolean             enablePayment    = true;
    private boolean             idAuth;
    private boolean             bankAuth;
    private boolean             mobileAuth;
    private boolean             certified;
    private boolean             customer;                                //是否CA签约客户
    private String              bindedMobile;
    private boolean             bindingCA;
    private String              lastLoginIP;
    /**
     * getLastLoginDate and setLastLoginDate hand over the Date object as it is, so a change made
     * through either reference shows in the other.
     */
    private Date                lastLoginDate;
    private boolean             signLoan;

    /**
     * Leaves every field at its default: null references, false flags except enablePayment, and a
     * havanaId of 0. All state is filled in afterwards through the setters.
     */
    public OperationPrincipal() {
    }

    // adminId
    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String adminId) {
        this.operatorId = adminId;
    }

    // adminNo
    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String adminNo) {
        this.operatorNo = adminNo;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserExternalId() {
        return userExternalId;
    }

    public void setUserExternalId(String userExternalId) {
        this.userExternalId = userExternalId;
    }

    public String getUserExternalNick() {
        return userExternalNick;
    }

    public void setUserExternalNick(String userExternalNick) {
        this.userExternalNick = userExternalNick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getFirmName() {
        return firmName;
    }

    public AccountTypeEnum getUserType() {
        return userType;
    }

    public void setUserType(AccountTypeEnum userType) {
        this.userType = userType;
    }

    /**
     * Prefixes the userId with u_, so userId 2088 gives u_2088; a null userId becomes u_null
     * because string concatenation writes null as text, which means all principals without a
     * userId share one name.
     */
    public String getName() {
        return "u_" + this.getUserId();
    }

    public boolean isIdAuth() {
        return idAuth;
    }

    public void setIdAuth(boolean idAuth) {
        this.idAuth = idAuth;
    }

    public boolean isBankAuth() {
        return bankAuth;
    }

    public void setBankAuth(boolean bankAuth) {
        this.bankAuth = bankAuth;
    }

    public boolean isMobileAuth() {
        return mobileAuth;
    }

    public void setMobileAuth(boolean mobileAuth) {
        this.mobileAuth = mobileAuth;
    }

    public String getBindedMobile() {
        return bindedMobile;
    }

    public void setBindedMobile(String bindedMobile) {
        this.bindedMobile = bindedMobile;
    }

    /**
     * True only when bindedMobile holds at least one non-whitespace character; null, an empty
     * string and a string of spaces all give false.
     */
    public boolean isBindingMobile() {
        return StringUtil.isNotBlank(bindedMobile);
    }

    // 由绑定手机号推导，忽略设置值
    public void setBindingMobile(boolean bindingMobile) {
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public boolean isBindingCA() {
        return bindingCA;
    }

    public void setBindingCA(boolean bindingCA) {
        this.bindingCA = bindingCA;
    }

    public String getLastLoginIP() {
        return lastLoginIP;
    }

    public void setLastLoginIP(String lastLoginIP) {
        this.lastLoginIP = lastLoginIP;
    }

    public boolean isEnablePayment() {
        return enablePayment;
    }

    public void setEnablePayment(boolean enablePayment) {
        this.enablePayment = enablePayment;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String toString() {
        // Lists every field by reflection, including certNo, bindedMobile and userEmail, so the
        // text contains those values in full.
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        // Hashes the derived name to match equals. Because both depend on userId, changing userId
        // while the object is held in a hash-based set or map leaves it filed under the old hash.
        return getName().hashCode();
    }

    /**
     * Two principals are equal when their names, and so their userIds, are equal.
     */
    public boolean equals(Object obj) {
        // instanceof rejects null and other types. logonId, operatorId and every flag are ignored,
        // so two principals for different operators of the same user compare equal.
        return obj instanceof OperationPrincipal && getName().equals(((OperationPrincipal) obj).getName());
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public String getLogonIdType() {
        return logonIdType;
    }

    public void setLogonIdType(String logonIdType) {
        this.logonIdType = logonIdType;
    }

    public boolean isSignLoan() {
        return signLoan;
    }

    public void setSignLoan(boolean signLoan) {
        this.signLoan = signLoan;
    }

    // 是否CA签约客户
    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Stored as a primitive long, so an id that was never set reads as 0 rather than null.
     */
    public long getHavanaId() {
        return havanaId;
    }

    public void setHavanaId(long havanaId) {
        this.havanaId = havanaId;
    }
}
