// Replacement for banner 1.x's OnBannerListener (com.youth.banner), which no registry serves in
// the 1.x API: told the position (in the images list) of a clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
