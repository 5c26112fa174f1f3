/*
 * Parses an easing setting into the control points of a cubic Bézier curve. A known curve name is
 * first swapped for its cubic form, then the wrapper is stripped and the four numbers are read in
 * order.
 */
package unnamed;

/** An easing curve: a cubic Bézier from (0,0) to (1,1) with control points (x1,y1) and (x2,y2). */
public final class CubicEasing {
   public final float x1;
   public final float y1;
   public final float x2;
   public final float y2;

   private CubicEasing(String[] points) {
      this.x1 = Float.parseFloat(points[0].trim());
      this.y1 = Float.parseFloat(points[1].trim());
      this.x2 = Float.parseFloat(points[2].trim());
      this.y2 = Float.parseFloat(points[3].trim());
   }

   /** Reads "cubic(x1,y1,x2,y2)" or the named curves standard, accelerate, decelerate and linear; null gives null. */
   public static CubicEasing parse(String config) {
      if (config == null) {
         return null;
      }
      switch (config) {
         case "standard": config = "cubic(0.4,0.0,0.2,1)"; break;
         case "accelerate": config = "cubic(0.4,0.05,0.8,0.7)"; break;
         case "decelerate": config = "cubic(0.0,0.0,0.2,0.95)"; break;
         case "linear": config = "cubic(0,0,1,1)"; break;
      }
      // A name not in the switch passes through unchanged, so it must itself have the cubic(...)
      // form.
      if (!config.startsWith("cubic(") || !config.endsWith(")")) {
         throw new IllegalArgumentException("Unknown easing: " + config);
      }
      // 6 is the length of "cubic(", so "standard" leaves "0.4,0.0,0.2,1", four parts. Fewer parts
      // or a non-number throws in the constructor, and parts past four are ignored.
      return new CubicEasing(config.substring(6, config.length() - 1).split(","));
   }
}
