/*
 * Stand-in for youth banner 1.4's OnBannerListener, which no served registry holds: a tap on the
 * image at a position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
