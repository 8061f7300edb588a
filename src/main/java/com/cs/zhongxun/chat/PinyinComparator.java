/*
 * Orders friends by their letters string, ignoring case, but puts each friend whose first letter
 * is not A to Z after all lettered ones. One shared instance is created lazily on the first
 * getInstance call.
 */
package com.cs.zhongxun.chat;

import com.cs.zhongxun.db.Friend;

import java.util.Comparator;

/**
 * 按拼音首字母排序好友，"#"（非字母开头）排在最后
 */
public class PinyinComparator implements Comparator<Friend> {

    private static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(Friend o1, Friend o2) {
        boolean other1 = isOther(o1.getLetters());
        boolean other2 = isOther(o2.getLetters());
        // Example: "#" against "b" gives other1 true, so "#" sorts after "b". Two non-letter
        // entries fall through to the plain comparison below.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getLetters().compareToIgnoreCase(o2.getLetters());
    }

    private boolean isOther(String letters) {
        // Needs at least one character; an empty or null letters string fails here.
        char c = Character.toUpperCase(letters.charAt(0));
        return c < 'A' || c > 'Z';
    }
}
