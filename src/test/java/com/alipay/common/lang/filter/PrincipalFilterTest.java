package com.alipay.common.lang.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alipay.acctrans.core.module.enums.AccountTypeEnum;
import com.alipay.common.lang.security.LogonInfo;
import com.alipay.common.lang.security.OperationContext;
import com.alipay.common.lang.security.OperationContextHolder;
import com.alipay.common.lang.security.OperationPrincipal;
import com.alipay.common.lang.security.OperationRole;
import com.alipay.common.lang.security.OperationRoleEnum;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.Filter;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class PrincipalFilterTest {

    private static OperationContext login(OperationRole... roles) {
        OperationPrincipal principal = new OperationPrincipal();
        principal.setUserId("2088");
        OperationContext oc = new OperationContext(principal, roles);
        oc.setEnvironment("web");
        oc.setScenario("login");
        oc.setLogonInfo(new LogonInfo());
        oc.setOperatorPrincipal(new OperationPrincipal());
        OperationContextHolder.setOperationContext(oc);
        return oc;
    }

    /** A request whose session holds one attribute; every other request method answers the URI. */
    private static HttpServletRequest request(String uri, String attribute, Object value) {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class<?>[] { HttpSession.class }, (proxy, method, args) -> attribute.equals(args[0]) ? value : null);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class },
            (proxy, method, args) -> method.getName().equals("getSession") ? session : uri);
    }

    /** The context the rest of the chain sees. */
    private static OperationContext seenByChain(Filter filter, HttpServletRequest request) throws Exception {
        AtomicReference<OperationContext> seen = new AtomicReference<>();
        filter.doFilter(request, null, (req, res) -> seen.set(OperationContextHolder.getOperationContext()));
        return seen.get();
    }

    private static void assertSwapped(OperationContext original, OperationContext seen) {
        OperationPrincipal principal = (OperationPrincipal) seen.getPrincipal();
        assertEquals("u_2088001", principal.getName());
        assertSame(AccountTypeEnum.PRIVATE_ACCOUNT, principal.getUserType());
        assertEquals(new Date(0), principal.getLastLoginDate());
        assertSame(original.getGrantedRoles(), seen.getGrantedRoles());
        assertSame(original.getLogonInfo(), seen.getLogonInfo());
        assertSame(original.getOperatorPrincipal(), seen.getOperatorPrincipal());
        assertEquals(original.getEnvironment(), seen.getEnvironment());
        assertEquals(original.getScenario(), seen.getScenario());
        assertSame(original, OperationContextHolder.getOperationContext());
    }

    @Test
    void associationFilterSwapsPrincipalForListedPage() throws Exception {
        OperationContext original = login(OperationRoleEnum.ROLE_USER, OperationRoleEnum.ROLE_LOGIN_ASSOCIATION);
        AssociationPrincipalFilter filter = new AssociationPrincipalFilter();
        filter.setPages(List.of("/assoc.htm"));
        Map<String, String> associated = Map.of("association.user.id", "2088001", "association.user.type", "2",
            "association.last.login.date", "0");

        assertSwapped(original, seenByChain(filter, request("/assoc.htm", "_association_principal", associated)));

        // without the role, without the map, or for a page not listed, the chain sees the login
        assertSame(original, seenByChain(filter, request("/other.htm", "_association_principal", associated)));
        assertSame(original, seenByChain(filter, request("/assoc.htm", "_other", associated)));
        OperationContext plain = login(OperationRoleEnum.ROLE_USER);
        assertSame(plain, seenByChain(filter, request("/assoc.htm", "_association_principal", associated)));
    }

    @Test
    void fakeGatewayFilterSwapsPrincipalAndRestoresWhenChainThrows() throws Exception {
        OperationContext original = login(OperationRoleEnum.ROLE_FAKE_GATEWAY);
        FakeGatewayPrincipalFilter filter = new FakeGatewayPrincipalFilter();
        HttpServletRequest request = request("/any.htm", "_gateway_principal", Map.of("gateway.user.id",
            "2088001", "gateway.user.type", "2", "gateway.last.login.date", "0"));

        assertSwapped(original, seenByChain(filter, request));

        assertThrows(ServletException.class, () -> filter.doFilter(request, null, (req, res) -> {
            throw new ServletException("chain failed");
        }));
        assertSame(original, OperationContextHolder.getOperationContext());
    }
}
