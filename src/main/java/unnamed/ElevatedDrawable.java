/*
 * Adds a drop shadow to the shape drawable, sized from the elevation kept in its State.
 * setElevation stores the value and invalidates, so the next draw sets the shadow before the shape
 * is drawn.
 */
package unnamed;

import android.graphics.Canvas;

/** A MaterialShapeDrawable that casts a shadow as deep as its elevation. */
public class ElevatedDrawable extends MaterialShapeDrawable {
    public final State state = new State();

    public ElevatedDrawable(DrawableModel model) {
        super(model);
    }

    public void setElevation(float elevation) {
        state.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void drawShape(Canvas canvas) {
        // A radius of 0 clears the shadow.
        paint.setShadowLayer(state.elevation, 0f, state.elevation / 2f, 0x40000000);
        super.drawShape(canvas);
    }

    /** The drawable's state: its elevation. */
    public static final class State {
        public float elevation;
    }
}
