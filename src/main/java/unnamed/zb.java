package unnamed;

/** A constraint's motion settings as MotionPoint loads them: easing d, path start e and end b (-1 unset), visibility f, alpha h (NaN unset). */
public final class zb {
   public int b = -1;
   public String d;
   public int e = -1;
   public int f;
   public float h = Float.NaN;
}
