// Stand-in for the youth Banner library (1.4.x): tap callback with the image's index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
