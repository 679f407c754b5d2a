/*
 * Turns expiry and stored-date strings, in several formats or as a millisecond count, into Date,
 * then answers expiry questions against the device clock. parseDate serves the other three checks,
 * and each treats an unparsable string its own way: isExpired as not expired, isLongVip as not
 * permanent, isDistanceOfDay as a new day.
 */
package cn.belvalin.inputmethod.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 日期工具（会员到期判断、按天间隔判断）
 */
public class DateUtils {

    /**
     * 到期日距今超过这么多年即视为永久会员（服务端以远期日期如 2099-12-31 表示永久）
     */
    public static final int LONG_VIP_YEARS = 20;

    /**
     * Ordered from most to least specific: DateFormat.parse(String) may stop before the end of the
     * text, so trying yyyy-MM-dd first would accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMdd"
    };

    /**
     * 解析日期字符串（常见格式或毫秒数），无法解析返回 null
     */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        // Only digit strings of 12 or more characters are read as epoch milliseconds, so an
        // 8-digit yyyyMMdd value still goes through the patterns.
        if (text.length() >= 12 && text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so an out-of-range field such as month 13 fails instead of rolling over
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 是否已过期：到期时间早于当前时间；无到期日或无法解析视为未过期
     */
    public static boolean isExpired(String expireDate) {
        Date date = parseDate(expireDate);
        if (date == null) {
            return false;
        }
        Date end = date;
        // 只有日期没有时间的，当天结束才算过期
        if (expireDate.trim().length() <= 10) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            end = calendar.getTime();
        }
        return end.getTime() <= System.currentTimeMillis();
    }

    /**
     * 是否永久会员：没有到期日，或到期日在 LONG_VIP_YEARS 年之后
     */
    public static boolean isLongVip(String expireDate) {
        // An empty date means permanent here, while a non-empty but unparsable one means not
        // permanent.
        if (TextUtils.isEmpty(expireDate)) {
            return true;
        }
        Date date = parseDate(expireDate);
        if (date == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, LONG_VIP_YEARS);
        // A date exactly on the limit counts as permanent; the limit is measured from now, so it
        // moves forward every day.
        return !date.before(limit.getTime());
    }

    /**
     * 保存的日期是否已不是今天（至少隔了一天）；无法解析的也按需要重新计算处理
     */
    public static boolean isDistanceOfDay(String date) {
        Date saved = parseDate(date);
        if (saved == null) {
            return true;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(saved);
        Calendar now = Calendar.getInstance();
        // Compares calendar days in the default time zone, not elapsed hours, so 23:59 and 00:01
        // the next day already differ; a future date on another day also returns true.
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }
}
