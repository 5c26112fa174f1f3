/*
 * Runs a Barrier widget inside a graph of DependencyNode objects that are reached through
 * single-letter fields. apply links this.h with one node of each counted child, chosen by
 * barrierType, and with two of the barrier's own nodes. update then passes the smallest or largest
 * g among the linked child nodes, plus the margin, to this.h.d. applyToWidget copies this.h.g into
 * a0 or b0. For any other widget, apply and applyToWidget do nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class HelperReferences extends WidgetRun {
   public HelperReferences(ConstraintWidget widget) {
      super(widget);
   }

   @Override
   public final void applyToWidget() {
      ConstraintWidget widget = this.b;
      if (widget instanceof Barrier) {
         int type = ((Barrier)widget).barrierType;
         DependencyNode node = this.h;
         // Types 0 and 1 write node.g to a0; every other type writes it to b0.
         if (type != 0 && type != 1) {
            widget.b0 = node.g;
         } else {
            widget.a0 = node.g;
         }
      }
   }

   @Override
   public final void clear() {
      this.c = null;
      this.h.c();
   }

   /**
    * Links both ways: target goes into node.k and node into target.l.
    */
   public final void addDependencyOn(DependencyNode target) {
      DependencyNode node = this.h;
      node.k.add(target);
      target.l.add(node);
   }

   @Override
   public final boolean supportsWrapComputation() {
      return false;
   }

   @Override
   public final void apply() {
      // node.b is set true for every Barrier, even one whose type is outside 0 to 3 and so gets no
      // links.
      ConstraintWidget widget = this.b;
      if (widget instanceof Barrier) {
         DependencyNode node = this.h;
         // node.e becomes 4, 5, 6 or 7 for types 0 to 3; for other types node.e is left unchanged
         // and no links are made.
         node.b = true;
         // targets is node.l itself, not a copy, so each add here is what update later scans.
         ArrayList targets = node.l;
         Barrier barrier = (Barrier)widget;
         int type = barrier.barrierType;
         boolean includeGone = barrier.allowsGoneWidget;
         // A child with visibility 8 (gone) is skipped unless gone children are included.
         if (type != 0) {
            if (type != 1) {
               if (type != 2) {
                  if (type == 3) {
                     node.e = 7;

                     // Type 3 links each counted child's e.i; the other branches use e.h for type
                     // 2, d.i for type 1 and d.h for type 0.
                     for(int i = 0; i < barrier.widgetCount; ++i) {
                        ConstraintWidget child = barrier.widgets[i];
                        if (includeGone || child.i0 != 8) {
                           DependencyNode childNode = child.e.i;
                           // The child link is made both ways by hand, in the same shape
                           // addDependencyOn makes but with the roles swapped. The barrier's own
                           // nodes go into node.k, not targets, so update never reads them.
                           childNode.k.add(node);
                           targets.add(childNode);
                        }
                     }

                     // The node also depends on the widget's own e.h and e.i, or d.h and d.i for
                     // types 0 and 1.
                     this.addDependencyOn(this.b.e.h);
                     this.addDependencyOn(this.b.e.i);
                  }
               } else {
                  node.e = 6;

                  for(int i = 0; i < barrier.widgetCount; ++i) {
                     ConstraintWidget child = barrier.widgets[i];
                     if (includeGone || child.i0 != 8) {
                        DependencyNode childNode = child.e.h;
                        childNode.k.add(node);
                        targets.add(childNode);
                     }
                  }

                  this.addDependencyOn(this.b.e.h);
                  this.addDependencyOn(this.b.e.i);
               }
            } else {
               node.e = 5;

               for(int i = 0; i < barrier.widgetCount; ++i) {
                  ConstraintWidget child = barrier.widgets[i];
                  if (includeGone || child.i0 != 8) {
                     DependencyNode childNode = child.d.i;
                     childNode.k.add(node);
                     targets.add(childNode);
                  }
               }

               this.addDependencyOn(this.b.d.h);
               this.addDependencyOn(this.b.d.i);
            }
         } else {
            node.e = 4;

            for(int i = 0; i < barrier.widgetCount; ++i) {
               ConstraintWidget child = barrier.widgets[i];
               if (includeGone || child.i0 != 8) {
                  DependencyNode childNode = child.d.h;
                  childNode.k.add(node);
                  targets.add(childNode);
               }
            }

            this.addDependencyOn(this.b.d.h);
            this.addDependencyOn(this.b.d.i);
         }
      }

   }

   @Override
   public final void update(Dependency source) {
      // The cast has no instanceof check, so update must only run for a Barrier.
      Barrier barrier = (Barrier)this.b;
      int type = barrier.barrierType;
      DependencyNode node = this.h;
      ArrayList targets = node.l;
      int count = targets.size();
      int max = 0;
      int min = -1;

      for(int i = 0; i < count; ++i) {
         DependencyNode target = (DependencyNode)targets.get(i);
         int value = target.g;
         // min uses -1 to mean "not set yet". With no targets, min stays -1 and max stays 0.
         if (min == -1 || value < min) {
            min = value;
         }

         // max starts at 0 rather than at a sentinel, so negative g values never raise it. If
         // every target is negative, types 1 and 3 get the margin alone.
         if (max < value) {
            max = value;
         }
      }

      // Types 0 and 2 use the smallest target value, other types the largest, each plus margin.
      // Targets 10 and 40 with margin 8 give 18 for type 0 and 48 for type 1.
      if (type != 0 && type != 2) {
         // Types outside 0 to 3 also take this max branch.
         node.d(max + barrier.margin);
      } else {
         node.d(min + barrier.margin);
      }
   }
}
