/*
 * Ties a floating action button to its optional shape drawable and to its image's scale, and
 * builds the matrix that draws the image at a given scale.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Animates a FloatingActionButton: the button, its shape drawable (null while it has none) and its image's scale. */
public class FabController {
    public final FloatingActionButton fabView;
    public ElevatedDrawable shapeDrawable;
    public float imageScale = 1f;

    public FabController(FloatingActionButton fabView, ElevatedDrawable shapeDrawable) {
        this.fabView = fabView;
        this.shapeDrawable = shapeDrawable;
    }

    /** Fills matrix with the button's image scaled by scale about the image's centre. */
    public void computeImageMatrix(float scale, Matrix matrix) {
        // Resetting first stops earlier transforms from building up; with no image the matrix
        // stays identity.
        matrix.reset();
        Drawable image = fabView.getDrawable();
        if (image != null) {
            // The pivot is the intrinsic centre, so a 48x48 image at scale 0.5 shrinks toward (24,
            // 24).
            matrix.postScale(scale, scale, image.getIntrinsicWidth() / 2f, image.getIntrinsicHeight() / 2f);
        }
    }
}
