/*
 * Servlet filter that lets a request run under a principal rebuilt from a string map stored in the
 * HTTP session. It does this only when the caller holds the login-association role, and it puts
 * the original operation context back afterwards. doFilter decides whether to substitute.
 * createPrincipal turns the session map into an OperationPrincipal. setPages supplies the optional
 * URI list, the filter's only state, which every request reads.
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

public class AssociationPrincipalFilter implements Filter {

    /**
     * URIs compared exactly with getRequestURI, which includes the context path and leaves out the
     * query string. A null or empty list means every URI qualifies.
     */
    List<String> pages;

    public void destroy() {

    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                                                                                            throws IOException,
                                                                                            ServletException {
        // getSession() creates a session if the request has none. The attribute must be a Map of
        // String to String, or the cast below throws ClassCastException.
        Object tPrincipal = ((HttpServletRequest) request).getSession().getAttribute(
            "_association_principal");
        // The && group binds before the || terms. The request passes through untouched when a
        // non-empty page list excludes its URI, when ROLE_LOGIN_ASSOCIATION is not granted, or
        // when the session holds no map. With pages ["/a.htm"], a request to "/b.htm" is never
        // substituted.
        if (pages != null && pages.size() != 0
            && !pages.contains(((HttpServletRequest) request).getRequestURI())
            || !OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_LOGIN_ASSOCIATION)
            || tPrincipal == null) {
            chain.doFilter(request, response);
        } else {
            // 获取原始信息
            OperationContext oc = OperationContextHolder.getOperationContext();

            // The new context keeps the original granted roles. The next four setters copy
            // environment, scenario, logon info and operator principal, so only the principal
            // changes.
            OperationContext noc = new OperationContext(createPrincipal(request,
                (Map<String, String>) tPrincipal), oc.getGrantedRoles());
            noc.setEnvironment(oc.getEnvironment());
            noc.setScenario(oc.getScenario());
            noc.setLogonInfo(oc.getLogonInfo());
            noc.setOperatorPrincipal(oc.getOperatorPrincipal());

            SecurityContext sc = new SecurityContextImpl();
            sc.setAuthentication(noc);
            SecurityContextHolder.setContext(sc);

            try {
                chain.doFilter(request, response);
            } finally {
                // The finally block restores the original context whether the chain returns or
                // throws. This keeps the substitution scoped to this call.
                OperationContextHolder.setOperationContext(oc);
            }
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {

    }

    /**
     * 从tPrincipal创建OperationPrincipal对象
     */
    private OperationPrincipal createPrincipal(ServletRequest request,
                                               Map<String, String> tPrincipal) {
        OperationPrincipal principal = new OperationPrincipal();

        // String fields are copied as they are, so a missing key leaves them null. Typed fields
        // below are set only from non-empty values, and non-numeric text throws
        // NumberFormatException.
        principal.setLogonId(tPrincipal.get("association.logon.id"));
        if (tPrincipal.get("association.havana.id") != null
            && tPrincipal.get("association.havana.id").length() != 0)
            principal.setHavanaId(Long.valueOf(tPrincipal.get("association.havana.id")));
        principal.setLogonIdType(tPrincipal.get("association.logon.id.type"));
        principal.setCustomerId(tPrincipal.get("association.customer.id"));
        principal.setOperatorId(tPrincipal.get("association.operator.id"));
        principal.setOperatorNo(tPrincipal.get("association.operator.no"));
        principal.setUserId(tPrincipal.get("association.user.id"));
        principal.setUserName(tPrincipal.get("association.user.name"));
        principal.setFirmName(tPrincipal.get("association.firm.name"));
        principal.setUserAccount(tPrincipal.get("association.user.account"));
        principal.setUserEmail(tPrincipal.get("association.user.email"));
        principal.setCertType(tPrincipal.get("association.cert.type"));
        principal.setCertNo(tPrincipal.get("association.cert.no"));
        principal.setUserExternalId(tPrincipal.get("association.user.external.id"));
        principal.setUserExternalNick(tPrincipal.get("association.user.external.nick"));
        // The integer is looked up among the values declared in AccountTypeEnum, so "2" selects
        // PRIVATE_ACCOUNT.
        if (tPrincipal.get("association.user.type") != null
            && tPrincipal.get("association.user.type").length() != 0)
            principal.setUserType((AccountTypeEnum) EnumUtil.getEnumByValue(AccountTypeEnum.class, Integer
                .valueOf(tPrincipal.get("association.user.type"))));
        // Boolean.valueOf gives true only for "true" in any letter case. Any other text, such as
        // "yes" or "1", sets false.
        if (tPrincipal.get("association.enable.payment") != null
            && tPrincipal.get("association.enable.payment").length() != 0)
            principal.setEnablePayment(Boolean.valueOf(tPrincipal.get("association.enable.payment")));
        if (tPrincipal.get("association.id.auth") != null
            && tPrincipal.get("association.id.auth").length() != 0)
            principal.setIdAuth(Boolean.valueOf(tPrincipal.get("association.id.auth")));
        if (tPrincipal.get("association.bank.auth") != null
            && tPrincipal.get("association.bank.auth").length() != 0)
            principal.setBankAuth(Boolean.valueOf(tPrincipal.get("association.bank.auth")));
        if (tPrincipal.get("association.mobile.auth") != null
            && tPrincipal.get("association.mobile.auth").length() != 0)
            principal.setMobileAuth(Boolean.valueOf(tPrincipal.get("association.mobile.auth")));
        if (tPrincipal.get("association.certified") != null
            && tPrincipal.get("association.certified").length() != 0)
            principal.setCertified(Boolean.valueOf(tPrincipal.get("association.certified")));
        if (tPrincipal.get("association.customer") != null
            && tPrincipal.get("association.customer").length() != 0)
            principal.setCustomer(Boolean.valueOf(tPrincipal.get("association.customer")));
        principal.setBindedMobile(tPrincipal.get("association.binded.mobile"));
        if (tPrincipal.get("association.binding.ca") != null
            && tPrincipal.get("association.binding.ca").length() != 0)
            principal.setBindingCA(Boolean.valueOf(tPrincipal.get("association.binding.ca")));
        principal.setLastLoginIP(tPrincipal.get("association.last.login.ip"));
        if (tPrincipal.get("association.last.login.date") != null
            && tPrincipal.get("association.last.login.date").length() != 0) {
            // The value is read as milliseconds since the epoch, so "1000" is one second past it.
            principal.setLastLoginDate(new Date(Long.valueOf(tPrincipal
                .get("association.last.login.date"))));
        }

        if (tPrincipal.get("association.sign.loan") != null
            && tPrincipal.get("association.sign.loan").length() != 0) {
            principal.setSignLoan(Boolean.valueOf(tPrincipal.get("association.sign.loan")));
        }

        return principal;
    }

    /**
     * A null or empty list lifts the URI restriction for all later requests.
     */
    public void setPages(List<String> pages) {
        this.pages = pages;
    }
}
