/*
 * Declares how a corner's size is worked out from the shape's bounds.
 */
package unnamed;

import android.graphics.RectF;

/** A corner's size, worked out for the bounds of the shape it rounds. */
public interface CornerSize {
    float getSize(RectF bounds);
}
