package com.cs.zhongxun.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Allows at most DECIMAL_DIGITS (1) digit after the point, and trims inserts so the text stays
 * within max characters.
 */
public class PointMaxLengthFilter implements InputFilter {
    /**
     * 小数最大位数
     */
    private static final int DECIMAL_DIGITS = 1;
    int max;

    public PointMaxLengthFilter(int max) {
        this.max = max;
    }

    /**
     * @param source 即将要输入 插入的字符串
     * @param start  即将要输入字符串要 插入的开始位置
     * @param end    即将要输入字符串要 插入的结束位置
     * @param dest   即将要输入字符串要 插入EditText的字符串
     * @param dstart 即将要输入字符串要 插入的EditText的开始位置
     * @param dend   即将要输入字符串要 插入的EditText的结束位置
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {

            // 删除字符时不处理
            if ("".equals(source.toString())) {
                return null;
            }

            // 判断.后面是否已有小数
            String tempDest = dest.toString();
            String[] splitArray = tempDest.split("\\.");

            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // With DECIMAL_DIGITS at 1, diff equals the count of digits after the point. It is
                // positive as soon as one decimal digit exists; then an insert after the point is
                // refused unless it replaces selected decimals.
                int diff = (dotValue.length() + 1)
                        - DECIMAL_DIGITS;
                if (diff > 0 && dstart > tempDest.indexOf(".")
                        && dotValue.length() - (dend - dstart) + (end - start) > DECIMAL_DIGITS) {
                    return "";
                }
            }

            // This is the room left once the selected span is replaced. For example, with
            // max 6, dest "123.4" and no selection, maxResidue is 6 - 5 = 1.
            int maxResidue = max - (dest.length() - (dend - dstart));
            // Returning "" rejects the insert when there is no room left.
            if (maxResidue <= 0) {
                return "";
            }

            if (maxResidue >= end - start) {
                // 满足最大长度, 不作截取, 返回null
                return null;
            } else {
                // 不满足最大长度, 截取部分字符
                int nEnd = start + maxResidue;
                // 如果处于代理项对的前length - 1位，则往前移动
                if (Character.isHighSurrogate(source.charAt(nEnd - 1))) {
                    if (--nEnd == start) {
                        // 如果第一个就是一个代理项对，则返回空字符串
                        return "";
                    }
                }
                return source.subSequence(start, nEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
