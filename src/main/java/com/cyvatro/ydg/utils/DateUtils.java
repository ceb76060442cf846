package com.cyvatro.ydg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates to and from text, and parts of the current date.
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formatTimestamp(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The date the text holds, or null when it does not match the pattern. */
    public static Date toDate2(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getTimeToDate(String text, String pattern) {
        return toDate2(text, pattern);
    }

    public static String getCurrentDay(String pattern) {
        return formatTimestamp(System.currentTimeMillis(), pattern);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDay() {
        return getCurrentDay("yyyy-MM-dd");
    }

    /** This month as yyyy-MM. */
    public static String getCurrentMonth() {
        return getCurrentDay("yyyy-MM");
    }

    public static String getYesterdayTimeStr(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return formatTimestamp(calendar.getTimeInMillis(), pattern);
    }

    /** This year plus offset, e.g. "2025" for offset 1 in 2024. */
    public static String getYear(int offset) {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + offset);
    }

    /** The hour of the day, 0-23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The weekday of a yyyy-MM-dd date, e.g. "星期一"; "" when the text is no such date. */
    public static String dateToWeek(String day) {
        Date date = toDate2(day, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
