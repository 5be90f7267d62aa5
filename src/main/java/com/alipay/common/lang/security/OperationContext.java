package com.alipay.common.lang.security;

import net.sf.acegisecurity.Authentication;
import net.sf.acegisecurity.GrantedAuthority;

/**
 * 操作上下文：当前操作的主体、被授予的角色、环境、场景与登录信息
 */
public class OperationContext implements Authentication {
    private static final long        serialVersionUID = 1L;
    private final OperationPrincipal principal;
    private final OperationRole[]    grantedRoles;
    private String                   environment;
    private String                   scenario;
    private LogonInfo                logonInfo;
    private OperationPrincipal       operatorPrincipal;
    private boolean                  authenticated    = true;

    public OperationContext(OperationPrincipal principal, OperationRole[] grantedRoles) {
        this.principal = principal;
        this.grantedRoles = grantedRoles;
    }

    public OperationRole[] getGrantedRoles() {
        return grantedRoles;
    }

    public GrantedAuthority[] getAuthorities() {
        return grantedRoles;
    }

    public Object getPrincipal() {
        return principal;
    }

    public String getName() {
        return principal.getName();
    }

    public Object getCredentials() {
        return null;
    }

    public Object getDetails() {
        return null;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public LogonInfo getLogonInfo() {
        return logonInfo;
    }

    public void setLogonInfo(LogonInfo logonInfo) {
        this.logonInfo = logonInfo;
    }

    public OperationPrincipal getOperatorPrincipal() {
        return operatorPrincipal;
    }

    public void setOperatorPrincipal(OperationPrincipal operatorPrincipal) {
        this.operatorPrincipal = operatorPrincipal;
    }
}
