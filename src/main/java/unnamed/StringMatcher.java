package unnamed;

/** Prefix test. */
public final class StringMatcher {
   public static boolean startsWith(String s, String prefix) {
      return s.startsWith(prefix);
   }
}
