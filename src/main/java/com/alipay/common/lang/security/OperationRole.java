package com.alipay.common.lang.security;

import net.sf.acegisecurity.GrantedAuthority;

/**
 * 操作角色，权限名即角色名
 */
public interface OperationRole extends GrantedAuthority {
}
