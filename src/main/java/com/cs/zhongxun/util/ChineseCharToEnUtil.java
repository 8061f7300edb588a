/*
 * Turns a string into its first letters one character at a time. ASCII characters are lowercased
 * or kept as-is. Other characters are encoded in GB2312, and their area-position code is matched
 * against consecutive letter ranges. A character that is not two bytes in GB2312 or falls outside
 * every range adds nothing.
 */
package com.cs.zhongxun.util;

import java.io.UnsupportedEncodingException;

/**
 * 取汉字拼音首字母：一级汉字在 GB2312 中按拼音排列，由区位码落在哪个字母的区间得出首字母；
 * 英文字母转小写，其他字符原样保留，查不到的汉字略过。
 */
public class ChineseCharToEnUtil {

    /**
     * Ascending range starts: letter i covers codes from entry i up to entry i+1. The 24 entries
     * bound the 23 letters, so the i+1 lookup stays in range.
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String FIRST_LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * 每个字的首字母，如 "张三" -> "zs"
     */
    public String getAllFirstLetter(String str) {
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            return "";
        }
        for (int i = 0; i < str.length(); i++) {
            sb.append(getFirstLetter(str.charAt(i)));
        }
        return sb.toString();
    }

    private String getFirstLetter(char c) {
        // Digits and punctuation are also returned here unchanged, since toLowerCase leaves them
        // alone.
        if (c < 128) {
            return String.valueOf(Character.toLowerCase(c));
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        if (bytes.length != 2) {
            return "";
        }
        // Each byte minus 160 gives the area and position numbers, combined as area*100+position.
        // For example, a code of 1700 lies in [1637, 1833) and yields "b".
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length(); i++) {
            if (code >= SEC_POS_VALUES[i] && code < SEC_POS_VALUES[i + 1]) {
                return String.valueOf(FIRST_LETTERS.charAt(i));
            }
        }
        // Codes below the first range start or at or above the last boundary have no letter.
        return "";
    }
}
