// Stand-in for the banner library's page animations (com.youth.banner).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> CubeIn = CubeInTransformer.class;

    /** Turns pages about their shared edge, like the faces of a cube seen from outside. */
    public static class CubeInTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(position >= -1 && position <= 1 ? 90f * position : 0);
        }
    }
}
