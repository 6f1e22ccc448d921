/*
 * Null-tolerant string helpers: null counts as empty and two nulls are equal.
 */
package com.android.library.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A password is 6 to 16 letters or digits.
     */
    public static boolean pwdCheck(String pwd) {
        // matches needs the whole string to fit: "abc123" passes, "abc12" (5) and "abc-123" fail.
        return pwd != null && pwd.matches("[0-9A-Za-z]{6,16}");
    }
}
