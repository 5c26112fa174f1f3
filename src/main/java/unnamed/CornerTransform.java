/*
 * Declares a function that maps one CornerSize to a new one.
 */
package unnamed;

/** Turns one corner size into another. */
public interface CornerTransform {
    CornerSize apply(CornerSize corner);
}
