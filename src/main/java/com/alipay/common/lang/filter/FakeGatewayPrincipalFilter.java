/*
 * Lets a request run as a gateway principal rebuilt from a session map of "gateway."-prefixed
 * strings, when the current operation context holds ROLE_FAKE_GATEWAY. doFilter either passes the
 * request on unchanged or wraps the chain in a substituted context. createPrincipal parses the map
 * into an OperationPrincipal. setPages limits which URIs allow substitution. After the chain, the
 * original operation context is set back.
 */
package com.alipay.common.lang.filter;

import com.alibaba.common.lang.enumeration.EnumUtil;
import com.alipay.acctrans.core.module.enums.AccountTypeEnum;
import com.alipay.common.lang.security.OperationContext;
import com.alipay.common.lang.security.OperationContextHolder;
import com.alipay.common.lang.security.OperationPrincipal;
import com.alipay.common.lang.security.OperationRoleEnum;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import net.sf.acegisecurity.context.SecurityContext;
import net.sf.acegisecurity.context.SecurityContextHolder;
import net.sf.acegisecurity.context.SecurityContextImpl;

/**
 * 用于模拟网关
 */
public class FakeGatewayPrincipalFilter implements Filter {

    /**
     * Exact request URIs, with context path included and query string excluded, on which
     * substitution may happen. When the list is null or empty, no URI restriction applies.
     */
    List<String> pages;

    public void destroy() {

    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                                                                                            throws IOException,
                                                                                            ServletException {
        // getSession() creates a session on demand. The value must be a Map of String to String,
        // or the cast further down throws ClassCastException.
        Object tPrincipal = ((HttpServletRequest) request).getSession().getAttribute(
            "_gateway_principal");
        // The && terms group before the || terms, so substitution needs an allowed URI, the
        // granted role and a present map. With an empty page list, any URI qualifies as long as
        // the other two conditions hold.
        if (pages != null && pages.size() != 0
            && !pages.contains(((HttpServletRequest) request).getRequestURI())
            || !OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_FAKE_GATEWAY)
            || tPrincipal == null) {
            chain.doFilter(request, response);
        } else {
            // 获取原始信息
            OperationContext oc = OperationContextHolder.getOperationContext();

            // Granted roles come straight from the original context. The following setters carry
            // over its environment, scenario, logon info and operator principal, leaving the
            // principal as the only difference.
            OperationContext noc = new OperationContext(createPrincipal(request,
                (Map<String, String>) tPrincipal), oc.getGrantedRoles());
            noc.setEnvironment(oc.getEnvironment());
            noc.setScenario(oc.getScenario());
            noc.setLogonInfo(oc.getLogonInfo());
            noc.setOperatorPrincipal(oc.getOperatorPrincipal());

            SecurityContext sc = new SecurityContextImpl();
            sc.setAuthentication(noc);
            // Installs the substituted context as the current authentication, so code further down
            // the chain sees the gateway principal.
            SecurityContextHolder.setContext(sc);

            try {
                chain.doFilter(request, response);
            } finally {
                // Runs even when the chain throws, so the original operation context is always
                // back in place when doFilter exits.
                OperationContextHolder.setOperationContext(oc);
            }
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {

    }

    /**
     * 
     * 从tPrincipal创建OperationPrincipal对象
     */
    private OperationPrincipal createPrincipal(ServletRequest request,
                                               Map<String, String> tPrincipal) {
        OperationPrincipal principal = new OperationPrincipal();

        // Plain string fields take the map value directly and stay null when the key is absent.
        // Numeric, enum, boolean and date fields are parsed only from non-empty values, and
        // malformed numbers raise NumberFormatException.
        principal.setLogonId(tPrincipal.get("gateway.logon.id"));
        if (tPrincipal.get("gateway.havana.id") != null
            && tPrincipal.get("gateway.havana.id").length() != 0)
            principal.setHavanaId(Long.valueOf(tPrincipal.get("gateway.havana.id")));
        principal.setLogonIdType(tPrincipal.get("gateway.logon.id.type"));
        principal.setCustomerId(tPrincipal.get("gateway.customer.id"));
        principal.setOperatorId(tPrincipal.get("gateway.operator.id"));
        principal.setOperatorNo(tPrincipal.get("gateway.operator.no"));
        principal.setUserId(tPrincipal.get("gateway.user.id"));
        principal.setUserName(tPrincipal.get("gateway.user.name"));
        principal.setFirmName(tPrincipal.get("gateway.firm.name"));
        principal.setUserAccount(tPrincipal.get("gateway.user.account"));
        principal.setUserEmail(tPrincipal.get("gateway.user.email"));
        principal.setCertType(tPrincipal.get("gateway.cert.type"));
        principal.setCertNo(tPrincipal.get("gateway.cert.no"));
        principal.setUserExternalId(tPrincipal.get("gateway.user.external.id"));
        principal.setUserExternalNick(tPrincipal.get("gateway.user.external.nick"));
        // The parsed integer is matched against the values declared in AccountTypeEnum, so "1"
        // selects CORPORATE_ACCOUNT and "6" selects TAOBAO_MIDDLE_ACCOUNT.
        if (tPrincipal.get("gateway.user.type") != null
            && tPrincipal.get("gateway.user.type").length() != 0)
            principal.setUserType((AccountTypeEnum) EnumUtil.getEnumByValue(AccountTypeEnum.class, Integer
                .valueOf(tPrincipal.get("gateway.user.type"))));
        // Flags become true only for "true" in any case. "TRUE" sets true, while "Y" or "1" sets
        // false.
        if (tPrincipal.get("gateway.enable.payment") != null
            && tPrincipal.get("gateway.enable.payment").length() != 0)
            principal.setEnablePayment(Boolean.valueOf(tPrincipal.get("gateway.enable.payment")));
        if (tPrincipal.get("gateway.id.auth") != null
            && tPrincipal.get("gateway.id.auth").length() != 0)
            principal.setIdAuth(Boolean.valueOf(tPrincipal.get("gateway.id.auth")));
        if (tPrincipal.get("gateway.bank.auth") != null
            && tPrincipal.get("gateway.bank.auth").length() != 0)
            principal.setBankAuth(Boolean.valueOf(tPrincipal.get("gateway.bank.auth")));
        if (tPrincipal.get("gateway.mobile.auth") != null
            && tPrincipal.get("gateway.mobile.auth").length() != 0)
            principal.setMobileAuth(Boolean.valueOf(tPrincipal.get("gateway.mobile.auth")));
        if (tPrincipal.get("gateway.certified") != null
            && tPrincipal.get("gateway.certified").length() != 0)
            principal.setCertified(Boolean.valueOf(tPrincipal.get("gateway.certified")));
        if (tPrincipal.get("gateway.customer") != null
            && tPrincipal.get("gateway.customer").length() != 0)
            principal.setCustomer(Boolean.valueOf(tPrincipal.get("gateway.customer")));
        principal.setBindedMobile(tPrincipal.get("gateway.binded.mobile"));
        if (tPrincipal.get("gateway.binding.ca") != null
            && tPrincipal.get("gateway.binding.ca").length() != 0)
            principal.setBindingCA(Boolean.valueOf(tPrincipal.get("gateway.binding.ca")));
        principal.setLastLoginIP(tPrincipal.get("gateway.last.login.ip"));
        if (tPrincipal.get("gateway.last.login.date") != null
            && tPrincipal.get("gateway.last.login.date").length() != 0) {
            // The value is epoch milliseconds parsed with Long.valueOf, so "60000" is one minute
            // past the epoch.
            principal.setLastLoginDate(new Date(Long.valueOf(tPrincipal
                .get("gateway.last.login.date"))));
        }

        if (tPrincipal.get("gateway.sign.loan") != null
            && tPrincipal.get("gateway.sign.loan").length() != 0) {
            principal.setSignLoan(Boolean.valueOf(tPrincipal.get("gateway.sign.loan")));
        }

        return principal;
    }

    /**
     * Replaces the URI list that doFilter reads on each request. Passing null or an empty list
     * lets every URI qualify.
     */
    public void setPages(List<String> pages) {
        this.pages = pages;
    }
}
