/*
 * Resolves the wrapped CornerSize against the bounds at each call, then scales it; for example,
 * factor 0.5 over a corner of 16 gives 8.
 */
package unnamed;

import android.graphics.RectF;

/** Another corner's size multiplied by a factor. */
public final class ScaledCornerSize implements CornerSize {
    private final float factor;
    private final CornerSize corner;

    public ScaledCornerSize(float factor, CornerSize corner) {
        this.factor = factor;
        this.corner = corner;
    }

    @Override
    public float getSize(RectF bounds) {
        return factor * corner.getSize(bounds);
    }
}
