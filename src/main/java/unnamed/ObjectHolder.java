/*
 * A single mutable slot, letting lambdas that capture it share and replace one value.
 */
package unnamed;

/** A mutable reference that callbacks share. */
public final class ObjectHolder {
   public Object value;
}
