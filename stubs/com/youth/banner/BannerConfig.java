// Stand-in for the youth Banner library (1.4.x): style and indicator constants.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int RIGHT = 7;
}
