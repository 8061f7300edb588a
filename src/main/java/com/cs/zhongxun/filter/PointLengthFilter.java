/*
 * Trims text typed after an existing decimal point once the field already holds DECIMAL_DIGITS
 * decimals; returning null keeps the source as typed, including on any exception.
 */
package com.cs.zhongxun.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the field to DECIMAL_DIGITS (2) digits after the point by trimming text inserted after
 * the point.
 */
public class PointLengthFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            if ("".equals(source.toString())) {
                return null;
            }

            String tempDest = dest.toString();
            String[] splitArray = tempDest.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // For example, dest "1.23" with "4" typed after the point gives diff 3 - 2 = 1, so
                // the insert shrinks to empty; dest "1." splits into one part and is never
                // trimmed.
                int diff = (dotValue.length() + 1)
                        - DECIMAL_DIGITS;
                //减一位的代码（只在小数点后输入时）
                if (diff > 0 && dstart > tempDest.indexOf(".")) {
                    return source.subSequence(start, end - diff);
                }

            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
