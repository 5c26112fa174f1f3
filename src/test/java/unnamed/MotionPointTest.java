/*
 * Checks MotionPoint: a point set up relative to a CenterPath keeps its offset from the path's
 * centre as the path moves, and it can be turned by relativeAngle. loadConfig copies the motion
 * settings and keeps only float custom attributes, and points sort by time. Coordinates are read
 * from getCoordinates into an output array, starting at the given index.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;

public class MotionPointTest {
   /**
    * Builds a point whose bounds are x, y, width and height; every case below builds its points
    * this way.
    */
   private static MotionPoint at(float x, float y, float w, float h) {
      MotionPoint p = new MotionPoint();
      p.setBounds(x, y, w, h);
      return p;
   }

   @Test
   public void relativePointFollowsPath() {
      CenterPath path = new CenterPath(at(0, 0, 20, 20), at(100, 50, 20, 20));
      MotionPoint p = at(40, 0, 10, 10);
      p.setupRelative(path, at(0, 0, 20, 20));
      float[] out = new float[3];
      p.getCoordinates(0, new int[0], new double[0], out, 1);
      // The expected values are the centre of the bounds, written from index 1: 40 + 10/2 = 45 and
      // 0 + 10/2 = 5.
      assertEquals(45, out[1], 1e-4);
      assertEquals(5, out[2], 1e-4);
      p.getCoordinates(1, new int[0], new double[0], out, 0);
      // At 1 the path's centre has moved by (100, 50), from (10, 10) to (110, 60), so the point,
      // offset 35 and -5 from it, is expected at (145, 55).
      assertEquals(145, out[0], 1e-4);
      assertEquals(55, out[1], 1e-4);

      MotionPoint turned = at(0, -10, 20, 20);
      turned.relativeAngle = 90;
      turned.setupRelative(path, at(0, 0, 20, 20));
      turned.getCoordinates(0, new int[0], new double[0], out, 0);
      // The turned point's centre (10, 0) lies 10 above the start centre (10, 10); with
      // relativeAngle 90 it is expected 10 to the right of it, at (20, 10).
      assertEquals(20, out[0], 1e-4);
      assertEquals(10, out[1], 1e-4);
   }

   @Test
   public void loadsMotionAndContinuousAttributes() {
      Constraint c = new Constraint();
      c.motion.transitionEasing = "standard";
      c.motion.pathMotionArc = 3;
      c.motion.animateRelativeTo = 1;
      c.motion.pathRotate = 0.5F;
      c.motion.drawPath = 4;
      c.layout.circleAngle = 45;
      c.customAttributes.put("elevation", new ConstraintAttribute("customFloatValue"));
      c.customAttributes.put("label", new ConstraintAttribute("customStringValue"));
      c.customAttributes.put("on", new ConstraintAttribute("customBoolean"));
      c.customAttributes.put("icon", new ConstraintAttribute("customReference"));
      c.customAttributes.put("none", null);
      MotionPoint p = new MotionPoint();
      p.loadConfig(c);
      assertEquals(0.4F, p.easing.x1, 0);
      assertEquals(1F, p.easing.y2, 0);
      assertEquals(3, p.pathMotionArc);
      assertEquals(1, p.animateRelativeTo);
      assertEquals(0.5F, p.pathRotate, 0);
      assertEquals(4, p.drawPath);
      assertEquals(45, p.relativeAngle, 0);
      // Of the five custom attributes only the float one is kept; the string, boolean, reference
      // and null entries are all dropped.
      assertEquals(Collections.singleton("elevation"), p.customAttributes.keySet());

      c.motion.transitionEasing = null;
      p.loadConfig(c);
      assertNull(p.easing);
      c.motion.transitionEasing = "cubic(0.1, 0.2, 0.3, 0.9)";
      p.loadConfig(c);
      assertEquals(0.9F, p.easing.y2, 0);
   }

   @Test
   public void ordersByTimeAndOffsetsRelatively() {
      ArrayList list = new ArrayList();
      for (float t : new float[]{0.7F, 0.2F, 0.5F}) {
         MotionPoint p = at(t * 100, 0, 1, 1);
         p.time = t;
         list.add(p);
      }
      Collections.sort(list);
      assertEquals(0.2F, ((MotionPoint)list.get(0)).time, 0);
      assertEquals(0.7F, ((MotionPoint)list.get(2)).time, 0);

      float[] out = new float[2];
      MotionPoint.applyRelativeOffset(0.5F, 1F, out, new int[]{1, 2, 3, 4, 9},
            new double[]{10, 5, 20, 6, 99}, new double[5]);
      assertEquals(20, out[0], 1e-4);
      assertEquals(11, out[1], 1e-4);
   }
}
