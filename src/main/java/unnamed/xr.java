package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** The groups of a match; a group that took part in nothing reads as "". */
public final class xr extends AbstractList<String> {
   public final Matcher matcher;

   public xr(Matcher matcher) {
      this.matcher = matcher;
   }

   @Override
   public String get(int index) {
      String group = matcher.group(index);
      return group == null ? "" : group;
   }

   @Override
   public int size() {
      return matcher.groupCount() + 1;
   }
}
