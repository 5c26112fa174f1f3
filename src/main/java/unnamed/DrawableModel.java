/*
 * Pairs a corner set with one fill colour as the fixed model of a drawable.
 */
package unnamed;

/** What a MaterialShapeDrawable draws: a shape with four corners, filled with one colour. */
public final class DrawableModel {
   public final CornerSet corners;
   public final int color;

   public DrawableModel(CornerSet corners, int color) {
      this.corners = corners;
      this.color = color;
   }
}
