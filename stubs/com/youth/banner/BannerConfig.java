// Stand-in for Banner 1.x (not served): indicator placement.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
