/*
 * Keeps a custom attribute's type name as written; AttributeType.kindOf turns it into a code.
 */
package unnamed;

/** A custom attribute of a constraint; type names its type as the layout does (see AttributeType). */
public final class ConstraintAttribute {
   public final String type;

   public ConstraintAttribute(String type) {
      this.type = type;
   }
}
