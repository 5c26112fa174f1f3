package unnamed;

/** Text helpers. */
public final class b50 {
   /** Joins the words of a label and its value with no-break spaces so a line break falls between labels. */
   public static String H(String s) {
      return s.replace(' ', '\u00a0');
   }

   /** Replaces every occurrence of old with replacement. */
   public static String I(String s, String old, String replacement) {
      return s.replace(old, replacement);
   }
}
