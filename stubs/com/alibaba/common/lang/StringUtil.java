/*
 * Stand-in for the maker's string utility, which is not served: only the members this project
 * calls, handed on to commons-lang.
 */
package com.alibaba.common.lang;

import org.apache.commons.lang.StringUtils;

public class StringUtil {

    public static boolean equals(String str1, String str2) {
        return StringUtils.equals(str1, str2);
    }

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }
}
