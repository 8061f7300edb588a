/*
 * Holds one contact entry: id, name, avatar Uri and an optional display name. The constructor
 * fixes those four values. The pinyin spellings and index letters are filled in later through
 * setters and stay null until then.
 */
package com.cs.zhongxun.db;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 通讯录中的好友
 */
public class Friend {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String displayName;
    /**
     * Set after construction, typically from a first-letter conversion of the name; null until a
     * setter runs.
     */
    private String nameSpelling;
    private String displayNameSpelling;
    private String letters;

    public Friend(String userId, String name, Uri portraitUri, String displayName) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * True only when the display name is non-null and non-empty, letting callers fall back to name
     * otherwise.
     */
    public boolean isExitsDisplayName() {
        return !TextUtils.isEmpty(displayName);
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getDisplayNameSpelling() {
        return displayNameSpelling;
    }

    public void setDisplayNameSpelling(String displayNameSpelling) {
        this.displayNameSpelling = displayNameSpelling;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
