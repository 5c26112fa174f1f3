/*
 * Maps the custom-attribute type names used in layouts to small integer codes. Each constant below
 * is the position of its name in NAMES.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Kinds of custom attributes, by the layout's type names. */
public final class AttributeType {
   public static final int INT_TYPE = 0;
   public static final int FLOAT_TYPE = 1;
   public static final int COLOR_TYPE = 2;
   public static final int COLOR_DRAWABLE_TYPE = 3;
   public static final int STRING_TYPE = 4;
   public static final int BOOLEAN_TYPE = 5;
   public static final int DIMENSION_TYPE = 6;
   public static final int REFERENCE_TYPE = 7;

   /**
    * The order must match the constants: index 2, customColorValue, is COLOR_TYPE, and reordering
    * the list would change every code.
    */
   private static final List NAMES = Arrays.asList(
      "customIntegerValue", "customFloatValue", "customColorValue", "customColorDrawableValue",
      "customStringValue", "customBoolean", "customDimension", "customReference"
   );

   /** The kind of a type name, its index in the list above (string, boolean and reference can't be interpolated); -1 when unknown. */
   public static int kindOf(String type) {
      // indexOf compares with equals, so the match is exact and case-sensitive: "customColor"
      // gives -1.
      return NAMES.indexOf(type);
   }
}
