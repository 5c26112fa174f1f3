package unnamed;

import java.util.regex.Matcher;

/** One regex match. */
public final class yr {
   public final Matcher matcher;

   public yr(Matcher matcher) {
      this.matcher = matcher;
   }

   /** The match's groups, group 0 being the whole match. */
   public xr a() {
      return new xr(matcher);
   }
}
