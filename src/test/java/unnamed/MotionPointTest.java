package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;

public class MotionPointTest {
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
      assertEquals(45, out[1], 1e-4);
      assertEquals(5, out[2], 1e-4);
      p.getCoordinates(1, new int[0], new double[0], out, 0);
      assertEquals(145, out[0], 1e-4);
      assertEquals(55, out[1], 1e-4);

      MotionPoint turned = at(0, -10, 20, 20);
      turned.rotation = 90;
      turned.setupRelative(path, at(0, 0, 20, 20));
      turned.getCoordinates(0, new int[0], new double[0], out, 0);
      assertEquals(20, out[0], 1e-4);
      assertEquals(10, out[1], 1e-4);
   }

   @Test
   public void loadsMotionAndContinuousAttributes() {
      xb c = new xb();
      c.d.d = "standard";
      c.d.e = 3;
      c.d.b = 1;
      c.d.h = 0.5F;
      c.d.f = 4;
      c.e.C = 45;
      c.g.put("elevation", new pb("customFloatValue"));
      c.g.put("label", new pb("customStringValue"));
      c.g.put("on", new pb("customBoolean"));
      c.g.put("icon", new pb("customReference"));
      c.g.put("none", null);
      MotionPoint p = new MotionPoint();
      p.loadConfig(c);
      assertEquals(0.4F, p.easing.x1, 0);
      assertEquals(1F, p.easing.y2, 0);
      assertEquals(3, p.pathStart);
      assertEquals(1, p.pathEnd);
      assertEquals(0.5F, p.alpha, 0);
      assertEquals(4, p.visibility);
      assertEquals(45, p.rotation, 0);
      assertEquals(Collections.singleton("elevation"), p.customAttributes.keySet());

      c.d.d = null;
      p.loadConfig(c);
      assertNull(p.easing);
      c.d.d = "cubic(0.1, 0.2, 0.3, 0.9)";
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
