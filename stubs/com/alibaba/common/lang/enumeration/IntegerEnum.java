/*
 * Stand-in for the maker's integer enumeration base, which is not served: only the members this
 * project calls. A constant is an instance of the class that calls create, and its name is the name
 * of the public static field that holds it.
 */
package com.alibaba.common.lang.enumeration;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class IntegerEnum implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final StackWalker            WALKER     = StackWalker
        .getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
    private static final Map<Class<?>, Integer> LAST_VALUE = new HashMap<>();

    private int                                 value;

    /** The next integer after the previous constant of the calling class; the first is 0. */
    protected static synchronized IntegerEnum create() {
        Class<?> type = WALKER.getCallerClass();
        return create(type, LAST_VALUE.containsKey(type) ? LAST_VALUE.get(type) + 1 : 0);
    }

    protected static synchronized IntegerEnum create(int value) {
        return create(WALKER.getCallerClass(), value);
    }

    private static IntegerEnum create(Class<?> type, int value) {
        try {
            IntegerEnum constant = (IntegerEnum) type.getDeclaredConstructor().newInstance();
            constant.value = value;
            LAST_VALUE.put(type, value);
            return constant;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create a constant of " + type, e);
        }
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        for (Field field : getClass().getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) == this) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public String toString() {
        return getName();
    }
}
