package unnamed;

import java.util.regex.Matcher;

/** Regex search. */
public final class ts {
   /** The first match at or after from, or null when there is none. */
   public static yr d(Matcher matcher, int from, CharSequence input) {
      return matcher.find(from) ? new yr(matcher) : null;
   }
}
