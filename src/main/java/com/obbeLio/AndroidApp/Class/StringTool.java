package com.obbeLio.AndroidApp.Class;

/**
 * Text checks for values that come back from replies.
 */
public class StringTool {

    /**
     * True when the text has content: not null, not blank and not the text "null" that a missing
     * reply value becomes.
     */
    public static boolean strIsEmpty(String str) {
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }
}
