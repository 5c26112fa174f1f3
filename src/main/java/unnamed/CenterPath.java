/*
 * Moves a widget's centre in a straight line at constant speed between two MotionPoints, each
 * centre fixed when the path is built.
 */
package unnamed;

/** The path of a widget that another moves relative to: its centre goes in a straight line from its start point to its end point. */
public final class CenterPath {
   private final float startX;
   private final float startY;
   private final float endX;
   private final float endY;

   public CenterPath(MotionPoint start, MotionPoint end) {
      this.startX = start.posX + start.width / 2.0F;
      this.startY = start.posY + start.height / 2.0F;
      this.endX = end.posX + end.width / 2.0F;
      this.endY = end.posY + end.height / 2.0F;
   }

   /** Writes the centre at position (0 start, 1 end) to pos and its change per unit of position to vel. */
   public void getCenter(double position, float[] pos, float[] vel) {
      // Example: start posX 10 with width 20 centres at 20, and end posX 110 with width 20 at 120.
      // Position 0.5 then gives pos[0] 70 and vel[0] 100. Both arrays need two slots.
      vel[0] = this.endX - this.startX;
      vel[1] = this.endY - this.startY;
      pos[0] = (float)(this.startX + vel[0] * position);
      pos[1] = (float)(this.startY + vel[1] * position);
   }
}
