package com.obbeLio.AndroidApp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String dateToStr(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentDate() {
        return dateToStr(new Date(), DATE_TIME);
    }

    public static String getCurrentYMD() {
        return dateToStr(new Date(), "yyyy-MM-dd");
    }

    /**
     * Today as an ID card writes its dates, such as 20301231.
     */
    public static String getCurrentYMDDate() {
        return dateToStr(new Date(), "yyyyMMdd");
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it can't be read.
     */
    public static long stringToLong(String str) {
        Date date = strToDate(str, DATE_TIME);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A span of milliseconds as days, hours, minutes and seconds, leaving out leading zero parts.
     */
    public static String getDatePoor(long ms) {
        long seconds = ms / 1000;
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || min > 0) {
            sb.append(min).append("分");
        }
        return sb.append(sec).append("秒").toString();
    }

    public static long TimeDifferenceSec(long start, long end) {
        return (end - start) / 1000;
    }

    /**
     * Compares two yyyyMMdd dates: 1 when the second is earlier, 2 when they are equal, 3 when the
     * second is later, 0 when either can't be read.
     */
    public static int timeCompare(String startTime, String endTime) {
        Date start = strToDate(startTime, "yyyyMMdd");
        Date end = strToDate(endTime, "yyyyMMdd");
        if (start == null || end == null) {
            return 0;
        }
        int compare = end.compareTo(start);
        return compare < 0 ? 1 : compare == 0 ? 2 : 3;
    }

    /**
     * A time stamp in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String stamp) {
        try {
            return dateToStr(new Date(Long.parseLong(stamp)), DATE_TIME);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null) {
            return false;
        }
        return !nowTime.before(startTime) && !nowTime.after(endTime);
    }

    /**
     * A video's length in seconds as "mm:ss", or "h:mm:ss" from an hour on; "" for none.
     */
    public static String timeParse(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        long hour = seconds / 3600;
        String minSec = String.format(Locale.CHINA, "%02d:%02d", seconds % 3600 / 60, seconds % 60);
        return hour > 0 ? hour + ":" + minSec : minSec;
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: just now, minutes, hours, days, or the date.
     */
    public static String timeService(String time) {
        Date date = strToDate(time, DATE_TIME);
        if (date == null) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return dateToStr(date, "yyyy-MM-dd");
    }
}
