/*
 * Runnable that performs one of three jobs, chosen by kind at construction: stepping an app-bar
 * fling, computing a result and posting it through a Handler, or applying an animation state to a
 * view before starting its animator. Each constructor fixes kind and fills the shared owner,
 * source and target slots, whose types differ per kind, so run() casts them back according to
 * kind. The fling job reposts itself on each animation frame until the scroller stops.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class BehaviorRunnable implements Runnable
{
    // Selects which of the three tasks run() performs
    public final int kind;
    /**
     * Slot types depend on kind: owner is the behavior (0), a Handler (1) or the ValueAnimator
     * (2); source and target are cast likewise in run().
     */
    public Object owner;
    public Object source;
    public Object target;

    /**
     * Kind 1 leaves every slot null, so a Handler owner, ResultSupplier source and ResultConsumer
     * target must be assigned before run() is called.
     */
    public BehaviorRunnable()
    {
        this.kind = 1;
    }
    public BehaviorRunnable(HeaderScrollBehavior owner, CoordinatorLayout coordinatorLayout, View view)
    {
        this.kind = 0;
        this.owner = owner;
        this.source = coordinatorLayout;
        this.target = view;
    }
    public BehaviorRunnable(View view, AnimationController controller, AnimationState state, ValueAnimator valueAnimator)
    {
        this.kind = 2;
        this.target = view;
        this.source = state;
        this.owner = valueAnimator;
    }

    @Override
    public final void run()
    {
        Object obj = null;
        switch (this.kind)
        {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.source;
                HeaderScrollBehavior behavior = (HeaderScrollBehavior) this.owner;
                View view = (View) this.target;
                if (view != null)
                {
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null)
                    {
                        // computeScrollOffset advances the fling; true means it is still moving,
                        // so the header follows currY and this runnable reposts itself for the
                        // next frame.
                        if (scroller.computeScrollOffset())
                        {
                            behavior.setHeaderOffset(coordinatorLayout, view, behavior.scroller.getCurrY());
                            ViewRunnables.postOnAnimation(view, this);
                        }
                        else
                        {
                            // Once the fling ends, the behavior must be an
                            // AppBarLayout.BaseBehavior and the view an AppBarLayout, since both
                            // are cast; the bar snaps to a child edge and, with liftOnScroll, its
                            // lifted state is recomputed from the first scrolling child.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout abl = (AppBarLayout) view;
                            baseBehavior.snapToChildIfNeeded(coordinatorLayout, abl);
                            if (abl.liftOnScroll)
                            {
                                abl.setLiftedState(abl.shouldLift(AppBarLayout.BaseBehavior.findFirstScrollingChild(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            case 1:
                try
                {
                    // If call() throws, the exception is dropped and obj stays null, so the
                    // consumer still gets a delivery, carrying null.
                    obj = ((ResultSupplier) this.source).call();
                }
                catch (Exception e)
                {
                }
                ResultConsumer target = (ResultConsumer) this.target;
                ((Handler) this.owner).post(new ResultDelivery(target, obj, 5, false));
                return;
            default:
                // The state is applied before start(), so the view holds it when the animator
                // begins.
                ViewAnimation.applyState((View) this.target, (AnimationState) this.source);
                ((ValueAnimator) this.owner).start();
                return;
        }
    }
}
