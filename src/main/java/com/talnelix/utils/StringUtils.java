/*
 * Null-safe checks for blank strings, digit-only strings and letter-or-digit passwords, plus
 * masking of the middle four digits of a phone number.
 */
package com.talnelix.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 为 null 或只含空白字符 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 非空且全部为数字 */
    public static boolean isNumeric(String str) {
        // matches requires the whole string to be digits, so an empty string fails.
        return str != null && str.matches("\\d+");
    }

    /** 密码须为6到16位字母或数字 */
    public static boolean IsPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /** 手机号中间四位显示为 *，如 138****1234；不足 11 位原样返回 */
    public static String jiaMIPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Everything from index 7 on is kept, so a longer input keeps its extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
