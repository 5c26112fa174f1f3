/*
 * Drives a floating action button's look from a ValueAnimator whose animated value is a Float
 * fraction. On each update, alpha goes through lerpInRange with the range 0 to 0.2, while both
 * scales and an image scale use plain lerp over the whole fraction. The image scale is stored on
 * the FabController and turned into the button's image matrix through it. The same Matrix instance
 * is reused on every update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final FabController host;
   public final float startAlpha;
   public final float endAlpha;
   public final float startScaleX;
   public final float endScaleX;
   public final float startScaleY;
   public final float startTranslation;
   public final float endTranslation;
   public final Matrix matrix;

   public FabAnimatorListener(FabController host, float startAlpha, float endAlpha, float startScaleX, float endScaleX, float startScaleY, float startTranslation, float endTranslation, Matrix matrix) {
      this.host = host;
      this.startAlpha = startAlpha;
      this.endAlpha = endAlpha;
      this.startScaleX = startScaleX;
      this.endScaleX = endScaleX;
      this.startScaleY = startScaleY;
      this.startTranslation = startTranslation;
      this.endTranslation = endTranslation;
      this.matrix = matrix;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // With fraction 0.5 and scales from 0 to 1, both setScaleX and setScaleY receive 0.5.
      final float fraction = (Float)animation.getAnimatedValue();
      final FabController host = this.host;
      final FloatingActionButton fab = host.fabView;
      final float alpha = LerpMath.lerpInRange(this.startAlpha, this.endAlpha, 0.0F, 0.2F, fraction);
      fab.setAlpha(alpha);
      final float startScale = this.startScaleX;
      final float endScale = this.endScaleX;
      final float scaleX = LerpMath.lerp(startScale, endScale, fraction);
      fab.setScaleX(scaleX);
      // Y starts from its own value but ends at the X end scale, so both axes finish equal.
      fab.setScaleY(LerpMath.lerp(this.startScaleY, endScale, fraction));
      final float start = this.startTranslation;
      final float end = this.endTranslation;
      // The value is written to the controller before the matrix is computed, so the controller
      // holds the latest image scale.
      host.imageScale = LerpMath.lerp(start, end, fraction);
      final float imageScale = LerpMath.lerp(start, end, fraction);
      final Matrix matrix = this.matrix;
      host.computeImageMatrix(imageScale, matrix);
      fab.setImageMatrix(matrix);
   }
}
