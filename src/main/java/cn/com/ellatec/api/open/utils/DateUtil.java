package cn.com.ellatec.api.open.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversions used by BeanUtils. SimpleDateFormat is not thread-safe, so each call makes its
 * own.
 */
public class DateUtil {

    /**
     * Parses the yyyy-MM-dd HH:mm:ss form that BeanUtils.getObjectStringMap writes; text that does
     * not parse throws.
     */
    public static Date parseStringToDate(String s) throws ParseException {
        // Each call builds its own formatter because SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
    }

    /**
     * Reads the decimal string of a Long as epoch milliseconds.
     */
    public static Date getDateTimeFromLong(String s) {
        // Non-numeric text throws NumberFormatException; "1000" gives one second after the epoch.
        return new Date(Long.parseLong(s));
    }
}
