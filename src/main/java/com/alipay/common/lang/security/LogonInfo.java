/*
 * Carries details of a logon as a serializable bean: the IP, nation, province and city of the
 * current and the previous logon, plus a logon version and the previous logon time. Every field is
 * a String that is set and read through plain accessors with no checks, so any value, including
 * null or an empty string, is kept as given.
 */
package com.alipay.common.lang.security;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 登录信息
 */
public class LogonInfo implements Serializable {

    /**
     * Pinned so that serialized instances stay readable after the class is recompiled; changing it
     * makes earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 12345678521459658L;
    //上一次登录IP
    private String lastLoginIp;
    //登录IP
    private String loginIp;
    //上次登录IP所在省份
    private String lastLoginProv;
    //上次登录IP所在城市
    private String lastLoginCity;
    //登录IP所在省份
    private String loginProv;
    //登录IP所在城市
    private String loginCity;
    //登录版本
    private String logonVersion;
    //上次登录时间
    private String lastLoginDate;
    //上一次登录IP所在国家
    private String lastLoginNation;
    //登录IP国家
    private String loginNation;

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getLastLoginProv() {
        return lastLoginProv;
    }

    public void setLastLoginProv(String lastLoginProv) {
        this.lastLoginProv = lastLoginProv;
    }

    public String getLastLoginCity() {
        return lastLoginCity;
    }

    public void setLastLoginCity(String lastLoginCity) {
        this.lastLoginCity = lastLoginCity;
    }

    public String getLoginProv() {
        return loginProv;
    }

    public void setLoginProv(String loginProv) {
        this.loginProv = loginProv;
    }

    public String getLoginCity() {
        return loginCity;
    }

    public void setLoginCity(String loginCity) {
        this.loginCity = loginCity;
    }

    public String getLogonVersion() {
        return logonVersion;
    }

    public void setLogonVersion(String logonVersion) {
        this.logonVersion = logonVersion;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    /**
     * The previous logon time is kept as a String, so no format is parsed or checked here, and
     * callers must agree on the format among themselves.
     */
    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastLoginNation() {
        return lastLoginNation;
    }

    public void setLastLoginNation(String lastLoginNation) {
        this.lastLoginNation = lastLoginNation;
    }

    public String getLoginNation() {
        return loginNation;
    }

    public void setLoginNation(String loginNation) {
        this.loginNation = loginNation;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every non-static field, so fields added later appear
        // without edits here; in the default style, null fields print as <null>.
        return ToStringBuilder.reflectionToString(this);
    }
}
