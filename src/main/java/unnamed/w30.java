package unnamed;

import java.util.Arrays;
import java.util.List;

/** Kinds of custom attributes, by the layout's type names. */
public final class w30 {
   private static final List NAMES = Arrays.asList(
      "customIntegerValue", "customFloatValue", "customColorValue", "customColorDrawableValue",
      "customStringValue", "customBoolean", "customDimension", "customReference"
   );

   /** The kind of a type name: 0 integer ... 4 string, 5 boolean, 7 reference (these three can't be interpolated); -1 when unknown. */
   public static int f(String type) {
      return NAMES.indexOf(type);
   }
}
