package com.cyvatro.ydg.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as people read them. The text arguments are "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long ago: 刚刚, N分钟前, N小时前, N天前, N个月前, N年前. The text as is when it is no time. */
    public static String getTimeFormatText(String time) {
        Date date = DateUtils.toDate2(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        } else if (diff < 365 * DAY) {
            return diff / (30 * DAY) + "个月前";
        }
        return diff / (365 * DAY) + "年前";
    }

    /** A chat time: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String getTimeFormatText2(String time) {
        Date date = DateUtils.toDate2(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String hm = new SimpleDateFormat("HH:mm").format(date);
        if (sameDay(then, Calendar.getInstance())) {
            return hm;
        } else if (sameDay(then, yesterday)) {
            return "昨天 " + hm;
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /** A duration as mm:ss, e.g. 75000 → "01:15". */
    public static String millisecondToMinute(long millisecond) {
        long seconds = millisecond / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
