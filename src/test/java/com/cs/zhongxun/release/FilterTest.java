/*
 * Checks three amount input filters by running each edit through a SpannableStringBuilder that
 * carries the filter. On replace, the builder consults the filter just as an edit field does while
 * typing. edit() returns what the filter let through.
 */
package com.cs.zhongxun.release;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.cs.zhongxun.filter.CashierInputFilter;
import com.cs.zhongxun.filter.PointLengthFilter;
import com.cs.zhongxun.filter.PointMaxLengthFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The amount filters (no screen uses them yet): an edit of a field's text as typing makes it. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /** The text after replacing [start, end) of text with typed, through the filter. */
    private static String edit(InputFilter filter, String text, int start, int end, String typed) {
        SpannableStringBuilder field = new SpannableStringBuilder(text);
        field.setFilters(new InputFilter[]{filter});
        field.replace(start, end, typed);
        return field.toString();
    }

    @Test
    public void cashierFilterReplacesTheSelectedDigits() {
        // The selected last digit is swapped: in 12, replacing [1,2) with 5 gives 15.
        assertEquals("15", edit(new CashierInputFilter(), "12", 1, 2, "5"));
        assertEquals("1235", edit(new CashierInputFilter(), "1234", 3, 4, "5"));
    }

    @Test
    public void pointLengthFilterLetsTheIntegerPartBeEditedWithTwoDecimals() {
        // Typing 1 before 3.45 grows the integer part to 13.45. A third decimal typed after 45 is
        // dropped.
        assertEquals("13.45", edit(new PointLengthFilter(), "3.45", 0, 0, "1"));
        assertEquals("3.45", edit(new PointLengthFilter(), "3.45", 4, 4, "6"));
    }

    @Test
    public void pointMaxLengthFilterKeepsOneDecimalAndTheLength() {
        // With a limit of 6, a second decimal after 12.3 is refused, and so is a seventh character
        // after 123456.
        assertEquals("12.3", edit(new PointMaxLengthFilter(6), "12.3", 4, 4, "4"));
        assertEquals("123456", edit(new PointMaxLengthFilter(6), "123456", 6, 6, "7"));
    }
}
