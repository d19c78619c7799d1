// Stand-in for Banner 1.4.x (youth5201314) OnBannerListener: click on the image at a 0-based position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
