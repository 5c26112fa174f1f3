package unnamed;

/** Number parsing. */
public final class a50 {
   /** The decimal integer in s, or null when s is not one. */
   public static Integer G(String s) {
      try {
         return Integer.valueOf(s);
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
