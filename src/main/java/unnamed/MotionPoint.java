/*
 * Holds one keyframe's position and size on a motion path, plus settings that loadConfig copies
 * from a Constraint. Instances sort by time through compareTo. getCoordinates overlays
 * interpolated values on the stored bounds and returns the box centre. Once setupRelative has set
 * path, posX and posY are read as a radius and an angle around the centre that path reports. The
 * static helpers compare floats with a NaN-aware tolerance and turn values keyed by ids 1 to 4
 * into a point.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MotionPoint implements Comparable {

   public static final String[] ATTRIBUTE_NAMES = new String[]{
            "position", "x", "y", "width", "height", "pathRotate"
   };

   public float progress;

   public float time;

   public float posX;

   public float posY;

   public float width;

   public float height;

   public CenterPath path;

   public int easingIndex;

   public int animateRelativeTo;

   public int pathMotionArc;

   public double[] pathValues;

   public double[] pathDeltas;

   public CubicEasing easing;

   public LinkedHashMap customAttributes;

   public int drawPath;

   public float pathRotate;

   public float relativeAngle;

   /**
    * A NaN relativeAngle makes setupRelative derive the angle itself.
    */
   public MotionPoint() {
      this.drawPath = 0;
      this.pathRotate = Float.NaN;
      this.pathMotionArc = -1;
      this.animateRelativeTo = -1;
      this.relativeAngle = Float.NaN;
      this.path = null;
      this.customAttributes = new LinkedHashMap();
      this.easingIndex = 0;
      this.pathValues = new double[18];
      this.pathDeltas = new double[18];
   }

   /**
    * Fields stay at their defaults here: customAttributes and the arrays are null and pathRotate is 0,
    * so loadConfig cannot run on this instance.
    */
   public MotionPoint(int unused) {
   }

   @Override
   public final int compareTo(Object other) {
      return Float.compare(this.time, ((MotionPoint)other).time);
   }

   public static boolean isDifferent(float first, float second) {
      // Two non-NaN values differ only when more than 1e-6 apart, so 0.5 and 0.5000005 count as
      // equal; if either is NaN, they differ only when exactly one of them is NaN.
      return !Float.isNaN(first) && !Float.isNaN(second) ? Math.abs(first - second) > 1.0E-6F : Float.isNaN(first) != Float.isNaN(second);
   }

   public static void applyRelativeOffset(
      float currentX, float currentY,
      float[] output, int[] paramIds, double[] currentValues, double[] oldValues
   ) {
      float curX = 0.0F;
      float curY = 0.0F;
      float width = 0.0F;
      float height = 0.0F;

      // Ids 1 to 4 select x, y, width and height; other ids are ignored, and any quantity without
      // an id stays 0.
      for (int i = 0; i < paramIds.length; i++) {
         float value = (float) currentValues[i];
         switch (paramIds[i]) {
            case 1:
               curX = value;
               break;

            case 2:
               curY = value;
               break;

            case 3:
               width = value;
               break;

            case 4:
               height = value;
               break;
         }
      }

      // The zero factors leave newX equal to curX, so finalX reduces to curX + currentX * width;
      // with x 10, width 20 and currentX 0.5, the result is 20.
      float newX = curX - 0.0F * width / 2.0F;
      float newY = curY - 0.0F * height / 2.0F;

      float finalX = (width + newX) * currentX + (1.0F - currentX) * newX + 0.0F;
      float finalY = (height + newY) * currentY + (1.0F - currentY) * newY + 0.0F;

      output[0] = finalX;
      output[1] = finalY;
   }

   public final void setBounds(float x, float y, float width, float height) {
      this.posX = x;
      this.posY = y;
      this.width = width;
      this.height = height;
   }

   public final void getCoordinates(double position, int[] ids, double[] values, float[] out, int offset) {
      float x = this.posX;
      float y = this.posY;
      float w = this.width;
      float h = this.height;

      // Values keyed by ids 1 to 4 replace the stored x, y, width and height; if an id repeats,
      // the later value wins.
      for(int i = 0; i < ids.length; ++i) {
         float value = (float)values[i];
         int id = ids[i];
         if (id != 1) {
            if (id != 2) {
               if (id != 3) {
                  if (id == 4) {
                     h = value;
                  }
               } else {
                  w = value;
               }
            } else {
               y = value;
            }
         } else {
            x = value;
         }
      }

      // With a path, x is a radius and y is an angle in radians measured from negative y. Angle 0
      // and radius 10 put the final centre at the path centre's x and 10 less in y, after the
      // half-size offsets cancel below.
      if (this.path != null) {
         float[] pathPos = new float[2];
         this.path.getCenter(position, pathPos, new float[2]);
         float pathX = pathPos[0];
         float pathY = pathPos[1];
         double radius = x;
         double angle = y;
         x = (float)(Math.sin(angle) * radius + pathX - w / 2.0F);
         y = (float)(pathY - Math.cos(angle) * radius - h / 2.0F);
      }

      // The result is the box centre, written to out at offset and offset + 1.
      out[offset] = w / 2.0F + x + 0.0F;
      out[offset + 1] = h / 2.0F + y + 0.0F;
   }

   public final void setupRelative(CenterPath path, MotionPoint relative) {
      // dx and dy run from the centre of the relative point to this point's centre.
      double dx = this.width / 2.0F + this.posX - relative.posX - relative.width / 2.0F;
      double dy = this.height / 2.0F + this.posY - relative.posY - relative.height / 2.0F;

      this.path = path;
      // posX becomes the distance between the centres; for example, dx 3 and dy 4 give 5.
      this.posX = (float)Math.hypot(dy, dx);
      if (Float.isNaN(this.relativeAngle)) {
         // Adding pi/2 makes angle 0 point toward negative y, which matches getCoordinates: dx 0
         // and dy -5 give atan2 = -pi/2, so the angle is 0.
         this.posY = (float)(Math.atan2(dy, dx) + 1.5707963267948966);
      } else {
         // An explicit relativeAngle in degrees replaces the derived angle.
         this.posY = (float)Math.toRadians(this.relativeAngle);
      }

   }

   public final void loadConfig(Constraint source) {
      this.easing = CubicEasing.parse(source.motion.transitionEasing);
      MotionSpec motion = source.motion;
      this.pathMotionArc = motion.pathMotionArc;
      this.animateRelativeTo = motion.animateRelativeTo;
      this.pathRotate = motion.pathRotate;
      this.drawPath = motion.drawPath;
      this.relativeAngle = source.layout.circleAngle;
      // Null attributes and those of string, boolean or reference kind are skipped; a key already
      // stored from an earlier call is replaced.
      Iterator<String> keys = source.customAttributes.keySet().iterator();

      while (keys.hasNext()) {
         String key = keys.next();
         ConstraintAttribute attribute = source.customAttributes.get(key);
         if (attribute != null) {
            int kind = AttributeType.kindOf(attribute.type);
            if (kind != AttributeType.STRING_TYPE && kind != AttributeType.BOOLEAN_TYPE && kind != AttributeType.REFERENCE_TYPE) {
               this.customAttributes.put(key, attribute);
            }
         }
      }
   }
}
