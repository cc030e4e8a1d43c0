// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Shape-drawable builder. */
public class ShapeDrawableBuilder {
    private int color;
    private float radius;
    private float[] radii;

    /** Solid fill colour. */
    public ShapeDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /** The same corner radius on every corner. */
    public ShapeDrawableBuilder setCornerRadius(float radius) {
        this.radius = radius;
        radii = null;
        return this;
    }

    /** Rounds the top-left and top-right corners only. */
    public ShapeDrawableBuilder setTopCornerRadii(float topLeft, float topRight) {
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
