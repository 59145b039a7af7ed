package com.obbeLio.AndroidApp.utils;

import java.util.ArrayList;
import java.util.List;

public class ListStringUtils {
    /**
     * Joins the items with nothing between them ("D", "B" gives "DB").
     */
    public static String ListToString(List list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * The characters of the text, one item each.
     */
    public static List<Character> StringToList1(String str) {
        List<Character> list = new ArrayList<>();
        if (str != null) {
            for (char c : str.toCharArray()) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Joins the items with commas; a null or empty list gives "".
     */
    public static String ListToString1(List list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            boolean first = true;
            for (Object item : list) {
                sb.append(first ? "" : ",").append(item);
                first = false;
            }
        }
        return sb.toString();
    }
}
