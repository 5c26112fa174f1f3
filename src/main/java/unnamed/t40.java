package unnamed;

/** Text helpers. */
public final class t40 {
   /** The text without leading and trailing whitespace. */
   public static CharSequence T(String s) {
      return s.trim();
   }

   /** True when the text is null, empty or whitespace only. */
   public static boolean O(String s) {
      return s == null || s.trim().isEmpty();
   }
}
