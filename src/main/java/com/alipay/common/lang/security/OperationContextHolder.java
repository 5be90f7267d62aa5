package com.alipay.common.lang.security;

import net.sf.acegisecurity.Authentication;
import net.sf.acegisecurity.GrantedAuthority;
import net.sf.acegisecurity.context.SecurityContext;
import net.sf.acegisecurity.context.SecurityContextHolder;
import net.sf.acegisecurity.context.SecurityContextImpl;

/**
 * 当前线程的操作上下文，保存在 Acegi 的 SecurityContextHolder 中，两者看到的是同一个上下文
 */
public class OperationContextHolder {

    /**
     * The current thread's context, or null when its authentication is not an OperationContext.
     */
    public static OperationContext getOperationContext() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return authentication instanceof OperationContext ? (OperationContext) authentication : null;
    }

    public static void setOperationContext(OperationContext oc) {
        SecurityContext sc = new SecurityContextImpl();
        sc.setAuthentication(oc);
        SecurityContextHolder.setContext(sc);
    }

    /**
     * Whether the current context is granted a role of the same authority; false without one.
     */
    public static boolean ifGranted(OperationRole role) {
        OperationContext oc = getOperationContext();
        if (oc == null) {
            return false;
        }
        for (GrantedAuthority granted : oc.getGrantedRoles()) {
            if (granted.getAuthority().equals(role.getAuthority())) {
                return true;
            }
        }
        return false;
    }
}
