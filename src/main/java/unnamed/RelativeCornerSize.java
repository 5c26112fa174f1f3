/*
 * Resolves a corner radius from the bounds on each call; for example, fraction 0.5 on a 200 by 80
 * rectangle gives 40.
 */
package unnamed;

import android.graphics.RectF;

/** A corner sized as a fraction of the shorter side of the bounds, so it follows the shape's size. */
public final class RelativeCornerSize implements CornerSize {
    private final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getSize(RectF bounds) {
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
