/*
 * Stand-in for the maker's message enumeration base, which is not served: its subclasses give their
 * values through create(int).
 */
package com.iwallet.biz.common.enums;

import com.alibaba.common.lang.enumeration.IntegerEnum;

public abstract class MessageEnum extends IntegerEnum {
    private static final long serialVersionUID = 1L;
}
