package com.obbeLio.AndroidApp.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * What a mainland ID number tells: the province it was issued in (short name, e.g. "新疆") and
 * the holder's age today. Digits 1-2 are the province code, digits 7-14 the birth date (7-12 as
 * yyMMdd in a 15-digit number, of the 1900s).
 */
public class IDCardInfoExtractor {
    private static final Map<String, String> PROVINCES = new HashMap<>();

    static {
        String[] codes = {"11", "北京", "12", "天津", "13", "河北", "14", "山西", "15", "内蒙古",
                "21", "辽宁", "22", "吉林", "23", "黑龙江", "31", "上海", "32", "江苏", "33", "浙江",
                "34", "安徽", "35", "福建", "36", "江西", "37", "山东", "41", "河南", "42", "湖北",
                "43", "湖南", "44", "广东", "45", "广西", "46", "海南", "50", "重庆", "51", "四川",
                "52", "贵州", "53", "云南", "54", "西藏", "61", "陕西", "62", "甘肃", "63", "青海",
                "64", "宁夏", "65", "新疆", "71", "台湾", "81", "香港", "82", "澳门"};
        for (int i = 0; i < codes.length; i += 2) {
            PROVINCES.put(codes[i], codes[i + 1]);
        }
    }

    private String province = "";
    private int age;

    public IDCardInfoExtractor(String idNumber) {
        if (idNumber == null || (idNumber.length() != 15 && idNumber.length() != 18)) {
            return;
        }
        String name = PROVINCES.get(idNumber.substring(0, 2));
        province = name == null ? "" : name;
        try {
            int year, month, day;
            if (idNumber.length() == 18) {
                year = Integer.parseInt(idNumber.substring(6, 10));
                month = Integer.parseInt(idNumber.substring(10, 12));
                day = Integer.parseInt(idNumber.substring(12, 14));
            } else {
                year = 1900 + Integer.parseInt(idNumber.substring(6, 8));
                month = Integer.parseInt(idNumber.substring(8, 10));
                day = Integer.parseInt(idNumber.substring(10, 12));
            }
            Calendar today = Calendar.getInstance();
            int thisMonth = today.get(Calendar.MONTH) + 1;
            age = today.get(Calendar.YEAR) - year;
            if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
        } catch (NumberFormatException e) {
            age = 0;
        }
    }

    /** Full years since the birth date; 0 when the number holds none. */
    public int getAge() {
        return age;
    }

    /** The province's short name; "" when the code is unknown. */
    public String getProvince() {
        return province;
    }
}
