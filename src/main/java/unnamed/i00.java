package unnamed;

/** The process's activity state: b is how many of its activities are started now. */
public abstract class i00 {
   public static int b;
}
