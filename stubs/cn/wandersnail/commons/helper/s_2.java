// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Shape-drawable builder under an obfuscated name (no plain name in the tree). */
public class s_2 {
    private int color;
    private float radius;
    private float[] radii;

    /** Solid fill colour. */
    public s_2 s(int color) {
        this.color = color;
        return this;
    }

    /** The same corner radius on every corner. */
    public s_2 b(float radius) {
        this.radius = radius;
        radii = null;
        return this;
    }

    /** Rounds the top-left and top-right corners only. */
    public s_2 c(float topLeft, float topRight) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, 0, 0, 0, 0};
        return this;
    }

    public Drawable build() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        if (radii != null) {
            d.setCornerRadii(radii);
        } else {
            d.setCornerRadius(radius);
        }
        return d;
    }
}
