package com.cs.zhongxun.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Restricts input to digits and a decimal point and caps the resulting text at 4 characters. The
 * source replaces the selected span of dest.
 */
public class CashierInputFilter implements InputFilter {

    private static final int MAX_VALUE = 2147483647;
    private static final int POINTER_LENGTH = 1;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion. Returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) { //如果有小数点

            if (!matcher.matches()) {
                return "";
            } else {
                //如果输入的是小数点
                if (POINTER.equals(source.toString())) {
                    return "";
                }

                //如果小数点后面有1位
                if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                    // Once one digit follows the point, the replaced span of dest is returned, so
                    // the insert adds nothing.
                    return dest.subSequence(dstart, dend);
                }
            }


        } else { //不包含小数点

            if (!matcher.matches()) {
                return "";
            } else {

                // A point cannot be the first character. A leading point is dropped.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                // When the field holds only "0", nothing but a point can follow, which stops
                // entries like "05".
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }

            }

        }

        Double.parseDouble(destText + sourceText);

        // The limit is counted on dest with the selected span replaced by source. For example,
        // "12.5" plus "6" gives 5 characters, so the insert is refused.
        if (destText.length() - (dend - dstart) + sourceText.length() > 4) return dest.subSequence(dstart, dend);

        return sourceText;


    }

}
