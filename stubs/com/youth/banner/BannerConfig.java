package com.youth.banner;

/**
 * Stand-in for youth banner 1.4's BannerConfig, which no served registry holds: the banner styles
 * and indicator positions the app passes.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
