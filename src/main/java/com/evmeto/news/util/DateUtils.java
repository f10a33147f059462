package com.evmeto.news.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times: parsing, formatting, and the relative forms the lists show
 * ("刚刚", "5分钟前", "3小时前"...).
 */
public class DateUtils {

    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Parses the text with the pattern; null when it does not parse. */
    public static Date str2Date(String str, String format) {
        if (str == null || format == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Rewrites a date text from one pattern into another. */
    public static String StringToDate(String dateStr, String fromFormat, String toFormat) throws ParseException {
        Date date = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(dateStr);
        return new SimpleDateFormat(toFormat, Locale.CHINA).format(date);
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss" (callers parse it with that pattern or its minute prefix). */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** Today, as "yyyy-MM-dd". */
    public static String getCurrentTime2() {
        return getCurrentTime("yyyy-MM-dd");
    }

    /** The day so many days from today (negative: before), as "yyyy-MM-dd". */
    public static String getOldDate(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, distanceDay);
        return date2Str(calendar.getTime(), "yyyy-MM-dd");
    }

    /** The day so many days from today, as "MM-dd~周X". */
    public static String getOldDateAndWeek(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, distanceDay);
        return date2Str(calendar.getTime(), "MM-dd") + "~" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from start to end. */
    public static int getGapCount(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        return (int) ((dayStart(endDate) - dayStart(startDate)) / DAY);
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A time text in "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") read as a timestamp; null when it does not parse. */
    public static Timestamp string2Timestamp(String time) {
        Date date = str2Date(time, FORMAT_FULL);
        if (date == null) {
            date = str2Date(time, FORMAT_MINUTE);
        }
        return date == null ? null : new Timestamp(date.getTime());
    }

    /** Seconds from the first timestamp to the second. */
    public static long subTimeStamp2Second(Timestamp start, Timestamp end) {
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** A date text in the pattern, as millis (text). */
    public static String dateToStampYHM(String time, String format) throws ParseException {
        return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime());
    }

    /** Millis (text) as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String stamp) {
        try {
            return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }

    /** An ISO time ("2020-01-02T03:04:05Z", UTC) in the pattern, local time. */
    public static String getFormatTime(String time, String format) {
        if (time == null) {
            return "";
        }
        String pattern = time.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat iso = new SimpleDateFormat(pattern, Locale.CHINA);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(format, Locale.CHINA).format(iso.parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as "HH:mm". */
    public static String getFormatTime2(String time) {
        return getFormatTime3(time, "HH:mm");
    }

    /** A "yyyy-MM-dd HH:mm[:ss]" time in the pattern; the text itself when it does not parse. */
    public static String getFormatTime3(String time, String format) {
        Date date = str2Date(time, FORMAT_FULL);
        if (date == null) {
            date = str2Date(time, FORMAT_MINUTE);
        }
        if (date == null || format == null || format.length() == 0) {
            return time == null ? "" : time;
        }
        return date2Str(date, format);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as "yyyy-MM-dd HH:mm". */
    public static String getFormatTime4(String time) {
        return getFormatTime3(time, FORMAT_MINUTE);
    }

    /** A time text from one pattern into another; the text itself when it does not parse. */
    public static String getFormatTime4(String time, String fromFormat, String toFormat) {
        Date date = str2Date(time, fromFormat);
        return date == null ? (time == null ? "" : time) : date2Str(date, toFormat);
    }

    /** A "yyyy-MM-dd..." date text in the pattern. */
    public static String str2strByFormat(String time, String format) {
        Date date = str2Date(time, FORMAT_FULL);
        if (date == null) {
            date = str2Date(time, "yyyy-MM-dd");
        }
        return date == null ? (time == null ? "" : time) : date2Str(date, format);
    }

    /** As {@link #str2strByFormat}, also reading "yyyy-MM-dd HH:mm". */
    public static String str2strByFormat2(String time, String format) {
        Date date = str2Date(time, FORMAT_FULL);
        if (date == null) {
            date = str2Date(time, FORMAT_MINUTE);
        }
        if (date == null) {
            date = str2Date(time, "yyyy-MM-dd");
        }
        return date == null ? (time == null ? "" : time) : date2Str(date, format);
    }

    /** Millis in the pattern ("mm:ss"). */
    public static String transLongToString2(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(millis));
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour up. */
    public static String secondToTime(long second) {
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** A video length in seconds as "mm:ss" ("HH:mm:ss" from an hour up). */
    public static String formatTimeS(long seconds) {
        return secondToTime(seconds);
    }

    /**
     * Where now stands against a programme's start time ("yyyy-MM-dd HH:mm:ss"): 0 unknown,
     * 1 started earlier today or before, 2 starting this very minute, 3 still to come.
     */
    public static int timeCompare(String startTime) {
        Date start = str2Date(startTime, FORMAT_FULL);
        if (start == null) {
            start = str2Date(startTime, FORMAT_MINUTE);
        }
        if (start == null) {
            return 0;
        }
        long now = System.currentTimeMillis() / MINUTE;
        long begin = start.getTime() / MINUTE;
        if (begin < now) {
            return 1;
        } else if (begin == now) {
            return 2;
        }
        return 3;
    }

    /** How long ago a "yyyy-MM-dd HH:mm[:ss]" time was: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm, yyyy-MM-dd. */
    public static String transRelativeTime(String time) {
        Date date = str2Date(time, FORMAT_FULL);
        if (date == null) {
            date = str2Date(time, FORMAT_MINUTE);
        }
        if (date == null) {
            return time == null ? "" : time;
        }
        return relative(date, new Date());
    }

    private static String relative(Date date, Date now) {
        long diff = now.getTime() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY && isSameDay(date, now)) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(now);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(date, yesterday.getTime())) {
            return "昨天 " + date2Str(date, "HH:mm");
        }
        if (date2Str(date, "yyyy").equals(date2Str(now, "yyyy"))) {
            return date2Str(date, "MM-dd HH:mm");
        }
        return date2Str(date, "yyyy-MM-dd");
    }

    private static boolean isSameDay(Date a, Date b) {
        return date2Str(a, "yyyyMMdd").equals(date2Str(b, "yyyyMMdd"));
    }

    /** A live post's time as "HH:mm". */
    public static String transVideoTime(String time) {
        return getFormatTime3(time, "HH:mm");
    }

    /** A live post's day as "MM-dd". */
    public static String transVideoPushTime(String time) {
        return getFormatTime3(time, "MM-dd");
    }

    /** The span between two millis as a relative text (the later one is "now"). */
    public static String compressData(long now, long time) {
        return relative(new Date(time), new Date(now));
    }

    /** The span between two dates as "N天N小时N分钟" (the text after the prefix, when given). */
    public static String compressDataTime(String prefix, Date from, Date to) {
        String span = span(from, to, true);
        return prefix == null ? span : prefix + span;
    }

    /** The span between two dates as "N天N小时N分钟"; empty when there is none. */
    public static String compressDataTimeForAskBar(Date from, Date to) {
        return span(from, to, true);
    }

    /** The span between two dates as "N天N小时"; empty when there is none. */
    public static String compressDataTimeForTopic(Date from, Date to) {
        return span(from, to, false);
    }

    private static String span(Date from, Date to, boolean withMinutes) {
        if (from == null || to == null) {
            return "";
        }
        long diff = Math.abs(to.getTime() - from.getTime());
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (withMinutes && minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.toString();
    }

    /**
     * A live's start or end shown in its header: in the live's own pattern for date style 1,
     * else "MM-dd HH:mm" ("HH:mm" for an end on the same day as now).
     */
    public static String compressygDataTime(Date date, String format, boolean isEnd, int liveDateStyle) {
        if (date == null) {
            return "";
        }
        if (liveDateStyle == 1) {
            return date2Str(date, format);
        }
        if (isEnd && isSameDay(date, new Date())) {
            return date2Str(date, "HH:mm");
        }
        return date2Str(date, "MM-dd HH:mm");
    }

    /** A live's end as "MM-dd HH:mm". */
    public static String compressendDataTime(Date date) {
        return date2Str(date, "MM-dd HH:mm");
    }
}
