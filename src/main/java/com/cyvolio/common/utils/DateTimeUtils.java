/*
 * Formats, parses and compares times with short-lived SimpleDateFormat and Calendar instances,
 * built fresh inside each method, so no formatter object is shared between calls. Most methods
 * turn epoch milliseconds, seconds or minutes into display text (relative ages, countdowns,
 * playback durations, month bounds). Others turn strings back into epoch milliseconds. The time
 * zone varies by method: the device default, UTC/GMT, a fixed GMT+08 or Asia/Shanghai, or a
 * caller-named zone. Several parse helpers fall back to the current time or a default string
 * rather than throwing. The public non-final pattern fields are shared state read by getHourMin,
 * getTimeStr and getTimeLong.
 */
package com.cyvolio.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Description : 时间操作工具类
 */

public class DateTimeUtils {

    public static final String YY_MM = "yyyy-MM";
    public static final String YY_MM_DD = "yyyy-MM-dd";
    public static final String YY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static String dateFormat = "yyyy-MM-dd";
    /**
     * Mutable and public, so reassigning it changes how getHourMin and getTimeLong parse input
     * everywhere.
     */
    public static String defaultFormat = "yyyy-MM-dd HH:mm:ss";
    public static String timeFormat = "HH:mm";
    public static String timeFormats = "HH:mm:ss";

    public static final String YY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    public static final String HH_MM = "HH:mm";
    public static final String MM_DD = "MM/dd";

    /**
     * Formats the current instant as "yyyy-MM-dd HH:mm:ss" in GMT, not in the device zone.
     */
    public static String Local2UTC() {
        SimpleDateFormat sdf = new SimpleDateFormat(YY_MM_DD_HH_MM_SS);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        return sdf.format(new Date());
    }

    /**
     * Date-only variant of the GMT formatting; near midnight it can differ from the local calendar
     * day.
     */
    public static String Local2UTCYMD() {
        SimpleDateFormat sdf = new SimpleDateFormat(YY_MM_DD);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        return sdf.format(new Date());
    }

    /**
     * 秒转换为时间
     */
    public static String secondToTimeString(int time) {
        // Hours come off first, then the remaining seconds give minutes. Seconds are shown only
        // when the minute count is zero. For example, 3725 becomes "1小时2分钟", 3605 becomes "1小时5秒",
        // and 0 becomes "0秒".
        StringBuffer sb = new StringBuffer();
        int hour = time / 3600;
        time = time - hour * 3600;
        int minute = time / 60;
        int second = time % 60;
        if (hour > 0) {
            sb.append(hour);
            sb.append("小时");
        }
        if (minute > 0) {
            sb.append(minute);
            sb.append("分钟");
        } else {
            sb.append(second);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * 秒转换为时间
     */
    public static String secondToTimeStringSplit(int second) {
        // Negative input yields an empty string. Each larger bucket shows only its truncated unit,
        // so 5400 gives "约1小时" and 86400 or more gives the fixed over-a-day text.
        if (second < 0) {
            return "";
        }
        if (second < 60) {
            return String.format(Locale.getDefault(), "约%d秒", second);
        } else if (second < 60 * 60) {
            int minute = second / 60;
            return String.format(Locale.getDefault(), "约%d分钟", minute);
        } else if (second < 60 * 60 * 24) {
            int hour = second / 60 / 60;
            return String.format(Locale.getDefault(), "约%d小时", hour);
        } else {
            return "超过一天";
        }
    }

    /**
     * 世界时间转本地时间
     */
    public static String utc2Local(long time, String strDateFormat) {
        // Formats the instant in UTC with the pattern, parses that text back, then formats the
        // result in the device zone. Only fields present in the pattern survive the round trip.
        if (TextUtils.isEmpty(strDateFormat)) {
            strDateFormat = "HH:mm:ss MM/dd";
        }
        SimpleDateFormat sdfUTC = new SimpleDateFormat(strDateFormat);
        sdfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmt = null;
        try {
            gmt = sdfUTC.parse(sdfUTC.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdfLocal = new SimpleDateFormat(strDateFormat);
        sdfLocal.setTimeZone(TimeZone.getDefault());
        return sdfLocal.format(gmt.getTime());
    }

    /**
     * Plain formatting in the device zone; an empty pattern falls back to "HH:mm:ss MM/dd".
     */
    public static String getStrDate(long time, String strDateFormat) {
        if (TextUtils.isEmpty(strDateFormat)) {
            strDateFormat = "HH:mm:ss MM/dd";
        }
        SimpleDateFormat sdfLocal = new SimpleDateFormat(strDateFormat);
        sdfLocal.setTimeZone(TimeZone.getDefault());
        return sdfLocal.format(time);
    }

    private static SimpleDateFormat getSimpleDateFormat(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat;
    }

    public static String getTimeString(String format, long dateTime) {
        return getSimpleDateFormat(format).format(dateTime);
    }

    /**
     * 获取时间的时分
     */
    public static String getHourMin(String time) {
        // Reads input in the shared defaultFormat and outputs timeFormat. It returns "" when
        // parsing fails.
        String strLate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(defaultFormat);
        SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(timeFormat);
        try {
            Date date = sdf.parse(time);
            strLate = hourMinuteFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strLate;
    }

    public static String getTimeStr(String format, long time) {

        SimpleDateFormat sdfLocal;
        // An empty pattern falls back to the shared timeFormat ("HH:mm" unless reassigned).
        if (TextUtils.isEmpty(format)) {
            sdfLocal = new SimpleDateFormat(timeFormat);
        } else {
            sdfLocal = new SimpleDateFormat(format);
        }

        return sdfLocal.format(new Date(time));
    }

    public static long getTimeLong(String format, String time) {
        SimpleDateFormat sdfUTC;
        if (TextUtils.isEmpty(format)) {
            sdfUTC = new SimpleDateFormat(defaultFormat);
        } else {
            sdfUTC = new SimpleDateFormat(format);
        }
        try {
            // A parse failure returns the current time rather than an error value, so callers
            // cannot tell bad input from "now".
            return sdfUTC.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * 上次刷新时间，显示样例：刚刚、10分钟前、20小时前、昨天、3天前，30天内显示（04月18日），更早显示（2017年04月18日）
     */
    public static String showUpdateTime(long miliSecond) {

        Timber.d("time:" + System.currentTimeMillis());

        // Age in whole seconds. A future timestamp gives a negative value and so falls into the
        // first bucket.
        long audit = (System.currentTimeMillis() - miliSecond) / 1000; // 时间差，单位为s

        if (audit < 30) {
            return "刚刚";
        }

        if (audit < 60) {
            return "1分钟前";
        }

        if (audit < 60 * 60) {
            return audit / 60 + "分钟前";
        }
        if (audit < 60 * 60 * 24) {
            return audit / 60 / 60 + "小时前 ";
        }
        // Between 24 and 48 hours reads as yesterday. For example, 90000 seconds is at least 86400
        // and below 172800.
        if (audit < 60 * 60 * 24 * 2) {
            return "昨天";
        }
        if (audit < 60 * 60 * 24 * 7) {
            return audit / 60 / 60 / 24 + "天前";
        }
        // From 7 to 30 days the "MM-dd" text has its dash swapped for the month character, plus a
        // day suffix. Older values use the full year form built from the split "yyyy-MM-dd" parts.
        if (audit < 60 * 60 * 24 * 30) {
            String strTime = new SimpleDateFormat("MM-dd").format(new Date(miliSecond));
            return strTime.replace("-", "月") + "日";
        }
        String[] strTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(miliSecond)).split("-");
        return strTime[0] + "年" + strTime[1] + "月" +strTime[2]+ "日";
    }

    public static String showMD(long miliSecond) {
        SimpleDateFormat sdfLocal = new SimpleDateFormat(MM_DD);
        return sdfLocal.format(new Date(miliSecond));
    }

    /**
     * 优惠券时间显示，大于24小时后展示天，小于24小时展示小时
     */
    public static String formatCouponTime(long hour) {
        // The argument is divided by 60 before being compared with 24. For example, 3000 gives 50,
        // so the result is "2天", while 1200 gives 20 and so "20小时".
        long day = hour / 60;
        if (day >= 24) {
            return day / 24 + "天";
        } else {
            return day + "小时";
        }
    }


    public static String showVideoDuration(int duration) {

        // The input is in seconds and the output is zero-padded. For example, 7 gives "00:07", 125
        // gives "02:05", and 3725 gives "01:02:05".
        if (duration < 10) {
            return "00:0" + duration;
        }
        if (duration < 60) {
            return "00:" + duration;
        }

        if (duration < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", duration / 60, duration % 60);
        }

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", duration / 60 / 60, (duration / 60) % 60, duration % 60);

    }

    public static String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat(YY_MM_DD, Locale.getDefault());
        return formatter.format(new Date(milliSeconds));
    }


    /**
     * 倒计时显示
     */
    public static String formatCountdown(long time) {
        // Zero or negative milliseconds show the all-zero text. Minutes are not wrapped into
        // hours, so 65000 ms gives "01分05秒" and 3700000 ms gives "61分40秒".
        if (time <= 0) {
            return "00分00秒";
        }
        int s = (int) (time / 1000);
        int m = s / 60;
        int sec = s % 60;
        if (m < 10) {
            if (sec < 10) {
                return "0" + m + "分" + "0" + sec + "秒";
            }
            return "0" + m + "分" + sec + "秒";
        } else {
            if (sec < 10) {
                return m + "分" + "0" + sec + "秒";
            }
            return m + "分" + sec + "秒";
        }
    }


    public static String getDate(long milliSeconds, String format) {
        // Uses Locale.CHINA rather than the device locale, unlike the single-argument getDate
        // overload.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(new Date(milliSeconds));
    }

    public static Date stringToDate(String time, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.CHINA);
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            // Unparseable input returns null here, whereas parse() below substitutes the current
            // date.
            return null;
        }
        return date;
    }


    /**
     * Round-trips through yyyy-MM-dd, so input the lenient parser accepts comes back in canonical
     * padded form. Unparseable input is returned unchanged.
     */
    public static String formatDateString(String dateTime) {
        Date date = stringToDate(dateTime, YY_MM_DD);
        if (date == null) {
            return dateTime;
        }
        return getDate(date.getTime(), YY_MM_DD);
    }

    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based; Calendar months are 0-based.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        String firstDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return firstDay;
    }

    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // getActualMaximum yields the length of the month set on the calendar.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return lastday;
    }

    public static String getAfterTime(int dayNum, long updateTime) {
        // 输入的时间和当前相差多少毫秒
        long time = updateTime + (24 * 60 * 60L * 1000L * dayNum) - System.currentTimeMillis();
        // Remaining time is measured from now to updateTime plus dayNum days. Under one hour it
        // shows minutes and under a day it shows hours. Beyond that, truncated days plus one are
        // shown, so 50 hours left gives 2 + 1 = "3天后".
        long min = time / 1000 / 60;
        if (min < 60) {
            return min + "分钟后";
        }
        long hour = min / 60;
        if (hour < 24) {
            return hour + "小时后";
        } else {
            return hour / 24 + 1 + "天后";
        }

    }

    public static int getDaysTime(long min) {
        // The input is in minutes and the result is whole days, or 0 below 24 hours. For example,
        // 3000 minutes gives 50 hours and so 2 days.
        long hour = min / 60;
        if (hour >= 24) {
            int day = (int) min / 60 / 24;
            return day;
        }
        return 0;
    }

    public static String getYyMmDd(String time) {
        // parse() reads yyyyMMdd in Asia/Shanghai and returns the current date on failure, so this
        // never yields null.
        Date data = parse(time, "yyyyMMdd");
        return new SimpleDateFormat("yyyy-MM-dd").format(data);
    }

    public static String getStringYyMmDd(String time) {
        try {
            // Splits a compact yyyyMMdd-style string by length. Under 5 characters it is returned
            // as-is. With 5 characters, a single month digit above 1 becomes 1. With 6, the month
            // is capped at 12. With 7, a single day digit above 3 becomes 3. With 8, the day is
            // capped at 31. A null, empty or longer string, or a non-numeric part, gives "".
            if (!TextUtils.isEmpty(time)) {
                int length = time.length();
                if (length < 5) {
                    return time;
                } else if (length == 5) {
                    String year = time.substring(0, 4);
                    String month = time.substring(4, 5);
                    boolean checkMonth = Integer.parseInt(month) > 1;
                    return year + "/" + (checkMonth ? 1 : month);
                } else if (length == 6) {
                    String year = time.substring(0, 4);
                    String month = time.substring(4, 6);
                    return year + "/" + (Integer.parseInt(month) > 12 ? 12 : month);
                } else if (length == 7) {
                    String year = time.substring(0, 4);
                    String month = time.substring(4, 6);
                    String day = time.substring(6);
                    return year + "/" + (Integer.parseInt(month) > 12 ? 12 : month)
                            + "/" + (Integer.parseInt(day) > 3 ? 3 : day);
                } else if (length == 8) {
                    String year = time.substring(0, 4);
                    String month = time.substring(4, 6);
                    String day = time.substring(6);
                    return year + "/" + (Integer.parseInt(month) > 12 ? 12 : month)
                            + "/" + (Integer.parseInt(day) > 31 ? 31 : day);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isLimitTime(String time, int days) {
        Date data = parse(time, "yyyyMMdd");
        long limitTime = data.getTime();
        long currentTime = System.currentTimeMillis();
        // True when the parsed day is less than `days` days ahead of now, which includes any day
        // already past. Bad input parses as "now", so it counts as within the limit.
        return (limitTime - currentTime) < (days * 24L * 60 * 60 * 1000);
    }


    public static String format(long date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }


    /**
     * Never returns null. Empty or unparseable input yields the current time, and the text is read
     * in Asia/Shanghai rather than the device zone.
     */
    public static Date parse(String date, String pattern) {
        Date data = null;
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                data = simpleDateFormat.parse(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data == null) {
            return new Date();
        }

        return data;
    }


    /**
     * 通过毫秒数得到 00:00:00 格式时间
     */
    public static String formatDuration(long ms) {
        // Hours are not wrapped into days and the output always has three parts. For example,
        // 3725000 ms gives "01:02:05" and 65000 ms gives "00:01:05".
        long secondAll = ms / 1000;
        long min = secondAll / 60;
        long hour = min / 60;
        long minExtra = min % 60;
        long secondExtra = secondAll % 60;
        if (hour == 0) {
            return String.format("00:%02d:%02d", minExtra, secondExtra);
        } else {
            return String.format("%02d:%02d:%02d", hour, minExtra, secondExtra);
        }
    }




    public static String formatVodDurationTime(int s) {
        return formatVodDurationTime((long) s);
    }

    /**
     * 显示视频播放时间，格式为 [HH:]mm:ss
     */
    public static String formatVodDurationTime(long s) {
        // Despite the parameter name, the input is milliseconds and is divided down to seconds
        // here. The hour part appears only when nonzero, so 125000 gives "02:05" and 3725000 gives
        // "01:02:05". Negative input gives "00:00".
        s = s / 1000;
        if (s >= 0) {
            long hour = s / 3600;
            long minute = s / 60 % 60;
            long second = s % 60;
            StringBuilder sb = new StringBuilder();
            if (hour > 0) {
                sb.append(hour >= 10 ? "" : "0").append(hour).append(":");
            }

            sb.append(minute >= 10 ? "" : "0").append(minute).append(":");
            sb.append(second >= 10 ? "" : "0").append(second);
            return sb.toString();
        }

        return "00:00";
    }

    /**
     * 显示视频时长，格式为 X小时Y分
     */
    public static String formatVodDurationTimeStr(long s) {
        long min;
        // Milliseconds again; seconds are dropped. For example, 3725000 gives "1小时2分" and anything
        // under a minute gives "0分".
        s = s / 1000;
        if (s >= 0) {
            long hour = s / 3600;
            min = s / 60 % 60;
            StringBuilder sb = new StringBuilder();
            if (hour > 0) {
                sb.append(hour).append("小时");
            }

            sb.append(min).append("分");
            return sb.toString();
        }

        return "0分";
    }


    /**
     * 当前时间是否在 startHour 点与 endHour 点之间（不含边界）
     */
    public static boolean inLimitTime(int startHour, int endHour) {
        long startTime = getHoursTime(startHour);
        long endTime = getHoursTime(endHour);
        long currentTime = System.currentTimeMillis();
        // Both bounds are excluded, and both come from getHoursTime for the current day.
        return currentTime > startTime && currentTime < endTime;
    }

    /**
     * @return 当天 toHour 点整的时间戳
     */
    public static long getHoursTime(int toHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // Casting to whole seconds and appending "000" drops the milliseconds. The hour read from
        // the resulting Date is then shifted by whole hours to reach toHour.
        int unix = (int) (calendar.getTimeInMillis() / 1000);
        Date datetime = new Date(Long.parseLong(unix + "" + "000"));
        int hour = datetime.getHours();
        long diffs = (toHour - hour) * 60 * 60 * 1000L;

        return datetime.getTime() + diffs;
    }

    /**
     * @return 次日零点（GMT+08）的时间戳
     */
    public static long getZeroTime() {
        Date datetime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        // After switching to GMT+08, noon is set and twelve hours are added. That lands on the
        // next midnight in GMT+08.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int zero = 12 * 60 * 60 * 1000;
        return calendar.getTime().getTime() + zero;
    }

    public static long getTimeZoneTimeStr(String datetime, String timezone) {

        Calendar calendar = Calendar.getInstance();
        if (timezone != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        // Accepts two layouts: compact yyyyMMddHHmmss (14 characters) and yyyy-MM-dd HH:mm:ss (19
        // characters), read at fixed offsets. Fields are set on a calendar in the given zone, or
        // the default zone when none is given. Milliseconds are not cleared, so they carry over
        // from the current time. Any other length returns 0, and non-digits throw
        // NumberFormatException.
        if (datetime != null && 14 == datetime.length()) {
            int year = Integer.parseInt(datetime.substring(0, 4));
            int month = Integer.parseInt(datetime.substring(4, 6));
            int date = Integer.parseInt(datetime.substring(6, 8));
            int hour = Integer.parseInt(datetime.substring(8, 10));
            int minute = Integer.parseInt(datetime.substring(10, 12));
            int second = Integer.parseInt(datetime.substring(12, 14));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, date);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            return calendar.getTime().getTime();
        }

        if (datetime != null && 19 == datetime.length()) {
            int year = Integer.parseInt(datetime.substring(0, 4));
            int month = Integer.parseInt(datetime.substring(5, 7));
            int date = Integer.parseInt(datetime.substring(8, 10));
            int hour = Integer.parseInt(datetime.substring(11, 13));
            int minute = Integer.parseInt(datetime.substring(14, 16));
            int second = Integer.parseInt(datetime.substring(17, 19));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, date);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            return calendar.getTime().getTime();
        }
        return 0;

    }

    public static boolean isInLimitTime(String srtStartTime, String srtEndTime, String timezone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        // Each bound goes through the deprecated Date(String) parser, then is formatted in the
        // zone and turned back into milliseconds via getTimeZoneTimeStr.
        long startTime = getTimeZoneTimeStr(simpleDateFormat.format(new Date(srtStartTime)), timezone);
        long endTime = getTimeZoneTimeStr(simpleDateFormat.format(new Date(srtEndTime)), timezone);
        return isInLimitTime(startTime, endTime, timezone);
    }

    public static boolean isInLimitTime(long startTime, long endTime, String timezone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        // The current time takes the same format-and-reparse path as the bounds, so they compare
        // on equal terms. Both ends are inclusive.
        long currentTime = getTimeZoneTimeStr(simpleDateFormat.format(new Date()), timezone);
        return (currentTime >= startTime) && (currentTime <= endTime);
    }

}
