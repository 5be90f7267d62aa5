/*
 * Stand-in for the maker's enumeration utility, which is not served: only the member this project
 * calls.
 */
package com.alibaba.common.lang.enumeration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class EnumUtil {

    /** The constant of the class with that value, or null when none has it. */
    public static IntegerEnum getEnumByValue(Class<? extends IntegerEnum> enumClass, Object value) {
        for (Field field : enumClass.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers())
                    && field.get(null) instanceof IntegerEnum constant
                    && constant.getValue().equals(value)) {
                    return constant;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
