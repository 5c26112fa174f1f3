package unnamed;

/** Text helpers. */
public final class StringUtils {
   /** At most max characters of s. */
   public static String truncate(String s, int max) {
      return s.length() <= max ? s : s.substring(0, max);
   }

   /** The part of s after the first delimiter, or s itself when there is none. */
   public static String substringAfter(String s, String delimiter) {
      int i = s.indexOf(delimiter);
      return i < 0 ? s : s.substring(i + delimiter.length());
   }

   public static boolean contains(String s, String part, boolean ignoreCase) {
      return ignoreCase ? s.toLowerCase().contains(part.toLowerCase()) : s.contains(part);
   }
}
