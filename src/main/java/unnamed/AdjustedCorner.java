package unnamed;

import android.graphics.RectF;

/** Another corner's size multiplied by a factor. */
public final class AdjustedCorner implements CornerSpec {
    private final float factor;
    private final CornerSpec corner;

    public AdjustedCorner(float factor, CornerSpec corner) {
        this.factor = factor;
        this.corner = corner;
    }

    @Override
    public float getSize(RectF bounds) {
        return factor * corner.getSize(bounds);
    }
}
