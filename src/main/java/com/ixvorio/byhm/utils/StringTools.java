package com.ixvorio.byhm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringTools {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Date and time of a moment in milliseconds, e.g. 2019-05-01 09:30.
     */
    public static String convertData1(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Date of a moment in milliseconds, e.g. 2019-05-01.
     */
    public static String convertData2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static double strToDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Drops a number's trailing zeros and a trailing dot: 10.00 becomes 10, 2.50 becomes 2.5.
     */
    public static String subZeroAndDot(String str) {
        if (str != null && str.indexOf('.') > 0) {
            str = str.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return str;
    }
}
