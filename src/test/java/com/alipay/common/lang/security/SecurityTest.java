package com.alipay.common.lang.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.common.lang.enumeration.EnumUtil;
import com.alipay.acctrans.core.module.enums.AccountTypeEnum;

import net.sf.acegisecurity.context.SecurityContextHolder;
import net.sf.acegisecurity.context.SecurityContextImpl;

import org.junit.jupiter.api.Test;

class SecurityTest {

    @Test
    void roleAuthorityIsItsNameAndIfGrantedAnswersByIt() {
        assertEquals("ROLE_LOGIN_ASSOCIATION", OperationRoleEnum.ROLE_LOGIN_ASSOCIATION.getAuthority());
        assertEquals("LOGIN_ADMIN_CERT_OPER", OperationRoleEnum.LOGIN_ADMIN_CERT_OPER.getAuthority());

        SecurityContextHolder.setContext(new SecurityContextImpl());
        assertFalse(OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_USER));

        OperationRole byName = () -> "ROLE_ADMIN";
        OperationContextHolder.setOperationContext(new OperationContext(new OperationPrincipal(),
            new OperationRole[] { OperationRoleEnum.ROLE_USER, byName }));
        assertTrue(OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_USER));
        assertTrue(OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_ADMIN));
        assertFalse(OperationContextHolder.ifGranted(OperationRoleEnum.ROLE_SYSTEM));
    }

    @Test
    void principalDerivesNameAndMobileBinding() {
        OperationPrincipal principal = new OperationPrincipal();
        principal.setUserId("2088");
        principal.setUserType(AccountTypeEnum.CORPORATE_ACCOUNT);
        assertEquals("u_2088", principal.getName());
        assertFalse(principal.isBindingMobile());
        principal.setBindedMobile("  ");
        assertFalse(principal.isBindingMobile());
        principal.setBindedMobile("13800000000");
        assertTrue(principal.isBindingMobile());
        assertTrue(principal.toString().contains("userId=2088"));
        assertTrue(principal.toString().contains("userType=CORPORATE_ACCOUNT"));

        OperationPrincipal same = new OperationPrincipal();
        same.setUserId("2088");
        OperationPrincipal other = new OperationPrincipal();
        other.setUserId("2099");
        assertEquals(principal, same);
        assertFalse(principal.equals(other));
        assertEquals(2, new java.util.HashSet<>(java.util.List.of(principal, same, other)).size());
    }

    @Test
    void accountTypeValuesGiveTheirConstants() {
        assertSame(AccountTypeEnum.CORPORATE_ACCOUNT, EnumUtil.getEnumByValue(AccountTypeEnum.class, 1));
        assertSame(AccountTypeEnum.PRIVATE_ACCOUNT, EnumUtil.getEnumByValue(AccountTypeEnum.class, 2));
        assertSame(AccountTypeEnum.INTERNAL_CORPORATE_ACCOUNT, EnumUtil.getEnumByValue(AccountTypeEnum.class, 3));
        assertSame(AccountTypeEnum.TAOBAO_MIDDLE_ACCOUNT, EnumUtil.getEnumByValue(AccountTypeEnum.class, 6));
        assertSame(AccountTypeEnum.GENERAL_ACCOUNT, EnumUtil.getEnumByValue(AccountTypeEnum.class, 8));
        assertNull(EnumUtil.getEnumByValue(AccountTypeEnum.class, 7));
    }
}
