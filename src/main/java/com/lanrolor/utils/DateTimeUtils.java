package com.lanrolor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text.
 */
public class DateTimeUtils {

    /** Parses the text with the pattern; text that does not parse gives the current time. */
    public static Date strToDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** Formats the calendar's time with the pattern, e.g. "yyyy-MM-dd" gives "2020-03-05". */
    public static String clanderToDateTime(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The date part (yyyy-MM-dd) of a server time: "2016-06-07 12:30:00" gives "2016-06-07". Null
     * gives "", other text is returned as it is.
     */
    public static String getYMDdate(String time) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return text.substring(0, 10);
        }
        return time;
    }

    /**
     * Remaining time text for a countdown in milliseconds, e.g. "93784000" gives
     * "1天2小时3分钟4秒". Leading zero units are left out. Text that is not a number is returned
     * as it is.
     */
    public static String formatDateTime(String countDown) {
        long ms;
        try {
            ms = Long.parseLong(countDown.trim());
        } catch (NumberFormatException e) {
            return countDown;
        }
        long seconds = ms / 1000;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (text.length() > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        if (text.length() > 0 || minutes > 0) {
            text.append(minutes).append("分钟");
        }
        return text.append(secs).append("秒").toString();
    }

    /**
     * Checks a time range, each end written as yyyy-MM-dd HH:mm: 1 if the second is less than a
     * day after the first (or before it), -1 if it is a day or more after.
     */
    public static int compareDate(String first, String second) {
        String pattern = "yyyy-MM-dd HH:mm";
        long span = strToDate(pattern, second).getTime() - strToDate(pattern, first).getTime();
        return span < 24L * 60 * 60 * 1000 ? 1 : -1;
    }

    /**
     * Label of a span in hours: multiples of 24 in days ("24" gives "1天", "72" gives "3天"),
     * others in hours ("12" gives "12小时"). Null gives "", text that is not a number is returned
     * as it is.
     */
    public static String getTimeSlotByHour(String hours) {
        if (hours == null) {
            return "";
        }
        int value;
        try {
            value = Integer.parseInt(hours.trim());
        } catch (NumberFormatException e) {
            return hours;
        }
        if (value > 0 && value % 24 == 0) {
            return (value / 24) + "天";
        }
        return value + "小时";
    }

    /** A duration in milliseconds as m:ss, or h:mm:ss from one hour: 65000 gives "1:05". */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
