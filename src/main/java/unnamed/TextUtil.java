package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Text helpers. */
public final class TextUtil {
   /** s without c at its start and end, as often as it stands there. */
   public static String trimChar(String s, char c) {
      int start = 0;
      int end = s.length();
      while (start < end && s.charAt(start) == c) {
         start++;
      }
      while (end > start && s.charAt(end - 1) == c) {
         end--;
      }
      return s.substring(start, end);
   }

   /** s split at each of the delimiters, empty parts kept. */
   public static List<String> split(String s, String[] delimiters) {
      List<String> parts = new ArrayList<>();
      int from = 0;
      for (int i = 0; i < s.length(); i++) {
         for (String d : delimiters) {
            if (s.startsWith(d, i)) {
               parts.add(s.substring(from, i));
               from = i + d.length();
               i = from - 1;
               break;
            }
         }
      }
      parts.add(s.substring(from));
      return parts;
   }
}
