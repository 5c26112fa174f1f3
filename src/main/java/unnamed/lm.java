package unnamed;

public abstract class lm {
   /** Null-safe equality. */
   public static boolean c(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
   }
}
