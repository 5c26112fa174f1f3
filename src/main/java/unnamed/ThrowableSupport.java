package unnamed;

/** Exception helpers. */
public final class ThrowableSupport {
   /** Keeps other on main as suppressed, unless they are the same throwable. */
   public static void addSuppressed(Throwable main, Throwable other) {
      if (main != other) {
         main.addSuppressed(other);
      }
   }
}
