package com.obbeLio.AndroidApp.utils;

/**
 * Turns a user or goods id into a 6-character share code and back. The code is the id in base 32
 * over digits and capital letters without 0, 1, I and O, padded on the left with the zero digit
 * "2"; ids from 0 to 32^6-1 fit.
 */
public class InviteUtils {
    private static final String DIGITS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 6;

    public static String toSerialCode(long id) {
        char[] code = new char[LENGTH];
        long rest = id;
        for (int i = LENGTH - 1; i >= 0; i--) {
            code[i] = DIGITS.charAt((int) (rest % DIGITS.length()));
            rest /= DIGITS.length();
        }
        if (id < 0 || rest != 0) {
            throw new IllegalArgumentException("id out of range for a " + LENGTH + "-character code: " + id);
        }
        return new String(code);
    }

    /** The id of a code made by toSerialCode; -1 when the text is not such a code. */
    public static long codeToId(String code) {
        if (code == null || code.length() != LENGTH) {
            return -1;
        }
        long id = 0;
        for (int i = 0; i < LENGTH; i++) {
            int digit = DIGITS.indexOf(Character.toUpperCase(code.charAt(i)));
            if (digit < 0) {
                return -1;
            }
            id = id * DIGITS.length() + digit;
        }
        return id;
    }
}
