/*
 * Declares how a solver node learns that a node it depends on has changed.
 */
package unnamed;

/** Something the layout solver updates when a node it depends on changes. */
public interface Dependency {
   void update(Dependency source);
}
