/*
 * Links layout-solver nodes into a graph where values flow from resolved nodes to the nodes
 * waiting on them. d sets the value and pushes update to each node in k. Each of those waits until
 * every node in its l has resolved, then resolves itself or hands the step to its run. c empties
 * both lists and clears the value and flags, so the node can be wired and resolved again.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A dependency node of the layout solver: value g of type e, resolved once; k holds the nodes that
 * depend on it, l the nodes it depends on. With b set, it hands its update to its run.
 */
public final class DependencyNode implements Dependency {
   public final ConstraintWidget owner;
   public final WidgetRun run;
   public boolean b;
   public int e;
   public int g;
   public boolean resolved;
   public final ArrayList k = new ArrayList();
   public final ArrayList l = new ArrayList();

   public DependencyNode(ConstraintWidget owner, WidgetRun run) {
      this.owner = owner;
      this.run = run;
   }

   public void c() {
      this.k.clear();
      this.l.clear();
      this.g = 0;
      this.resolved = false;
      this.b = false;
   }

   /** Takes value, once, and tells the dependent nodes. */
   public void d(int value) {
      // Later calls are ignored until c() runs, so the first value wins.
      if (!this.resolved) {
         this.resolved = true;
         this.g = value;
         for (Object dependent : this.k) {
            ((Dependency)dependent).update(this);
         }
      }
   }

   /**
    * Once every node in l has resolved, the run (when b is set) resolves this node; a node with no
    * run takes its target's value.
    */
   @Override
   public void update(Dependency source) {
      for (Object target : this.l) {
         if (!((DependencyNode)target).resolved) {
            return;
         }
      }
      if (this.b) {
         this.run.update(this);
      } else if (this.run == null) {
         this.d(((DependencyNode)this.l.get(0)).g);
      }
   }
}
