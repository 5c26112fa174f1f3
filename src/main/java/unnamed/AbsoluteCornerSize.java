/*
 * Gives a corner one fixed size that the shape's bounds never change.
 */
package unnamed;

import android.graphics.RectF;

/** A corner of one size, whatever the bounds. */
public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize(RectF bounds) {
        // The bounds go unread, so a size of 8 stays 8 for any rect.
        return size;
    }
}
