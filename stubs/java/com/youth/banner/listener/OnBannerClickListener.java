// Stand-in for the banner library's click listener (com.youth.banner).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position is the index of the clicked slide in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
