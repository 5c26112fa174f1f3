package unnamed;

/** A constraint's layout settings: C is its rotation in degrees around the widget it is relative to, NaN when unset. */
public final class LayoutSpec {
   public float C = Float.NaN;
}
