package unnamed;

import android.graphics.RectF;

/** A corner of one size, whatever the bounds. */
public final class FixedCorner implements CornerSpec {
    private final float size;

    public FixedCorner(float size) {
        this.size = size;
    }

    @Override
    public float getSize(RectF bounds) {
        return size;
    }
}
