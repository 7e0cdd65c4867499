package cn.fenvonor.news.util;

import java.util.regex.Pattern;

/**
 * Pattern checks on account text, and the account as shown with its middle hidden.
 */
public class RegexUtils {

    /** True when the whole input matches the pattern; null input never matches. */
    public static boolean isMatch(String input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }

    /** The account with its middle four characters hidden: 13812345678 → 138****5678. */
    public static String maskAccount(String account) {
        if (account.length() < 8) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }
}
