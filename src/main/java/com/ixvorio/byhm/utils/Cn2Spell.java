package com.ixvorio.byhm.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（用于城市列表排序）
 */
public class Cn2Spell {

    private static Cn2Spell mInstance;
    /**
     * GB2312 level-1 hanzi are ordered by pinyin; these are the area-position codes where each
     * initial starts (the last one ends the range).
     */
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private final Charset gb2312 = Charset.forName("GB2312");

    public static Cn2Spell getInstance() {
        if (mInstance == null) {
            mInstance = new Cn2Spell();
        }
        return mInstance;
    }

    /**
     * Gives the pinyin initial of each hanzi and keeps ASCII letters and digits, lower-cased;
     * e.g. "北京" gives "bj". Characters outside the table are skipped. "unknown" when nothing
     * is left.
     */
    public String getSelling(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese != null) {
            for (char c : chinese.toCharArray()) {
                if (c < 128) {
                    if (Character.isLetterOrDigit(c)) {
                        sb.append(Character.toLowerCase(c));
                    }
                } else {
                    char letter = firstLetter(c);
                    if (letter != 0) {
                        sb.append(letter);
                    }
                }
            }
        }
        return sb.length() == 0 ? "unknown" : sb.toString();
    }

    private char firstLetter(char c) {
        // 重 is filed under zhong; place names (重庆) read chong.
        if (c == '重') {
            return 'c';
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length < 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= CODES[i] && code < CODES[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return 0;
    }
}
