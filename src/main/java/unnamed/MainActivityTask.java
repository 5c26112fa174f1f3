/*
 * Runs one of two jobs, chosen by which constructor built it and recorded in kind; the four Object
 * fields hold that constructor's arguments and are cast back in run. Kind 0 closes a previously
 * open cascading submenu and opens the hovered item's submenu. Kind 1 swings the character view's
 * offset factor back and forth, reposting itself on a Handler until the shared flag is cleared or
 * six swings are done, then eases the offset to zero.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.solvevo.produksivoice.CharacterView;
import com.solvevo.produksivoice.MainActivity;

public final class MainActivityTask implements Runnable {

    /**
     * Only the constructors set this, to 0 or 1; run sends every value other than 0 to the
     * character-swing branch.
     */
    public final int kind;
    public final Object target;
    public final Object owner;
    public final Object item;
    public final Object context;

    public MainActivityTask(MenuItemHoverListener target, CascadingMenuInfo owner, AppMenuItem item, MenuBuilder context) {
        this.kind = 0;
        this.target = target;
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    /**
     * Here owner is the running flag, item the swing counter and target the Handler used for
     * reposting; because the same holder objects are reused on every run, the count persists
     * between posts.
     */
    public MainActivityTask(BooleanHolder owner, IntHolder item, MainActivity context, Handler target) {
        this.kind = 1;
        this.owner = owner;
        this.item = item;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object item = this.item;
        Object owner = this.owner;
        Object context = this.context;
        switch (kind) {
            case 0: {
                // Close the previously open submenu, then open the hovered item's submenu.
                CascadingMenuPopup popup = ((MenuItemHoverListener) target).popup;
                AppMenuItem itemData = (AppMenuItem) item;
                CascadingMenuInfo nextInfo = (CascadingMenuInfo) owner;
                if (nextInfo != null) {
                    // The flag is raised only for the duration of the close(false) call and lowered
                    // right after it.
                    popup.shouldCloseImmediately = true;
                    nextInfo.menu.close(false);
                    popup.shouldCloseImmediately = false;
                }
                // Disabled items and items without a submenu only close the previous submenu.
                if (itemData.isEnabled() && itemData.hasSubMenu()) {
                    ((MenuBuilder) context).performItemAction(itemData, null, 4);
                }
                break;
            }
            default: {
                // Wiggle the character left and right up to six times, then ease it back to rest.
                MainActivity activity = (MainActivity) context;
                BooleanHolder wiggling = (BooleanHolder) owner;
                // A caller can clear this flag to end the swinging early; the next run then skips
                // straight to the settling animation.
                if (wiggling.value) {
                    IntHolder swings = (IntHolder) item;
                    int i = swings.value;
                    if (i < 6) {
                        int next = i + 1;
                        swings.value = next;
                        // Odd counts give -1 and even counts +1, so swings alternate sides; the
                        // magnitude lies between 0.5 and 0.95, e.g. random 0.5 gives 0.725.
                        float signal = next % 2 == 0 ? 1.0F : -1.0F;
                        float target_factor = signal * (0.5F + 0.45F * (float) Math.random());
                        CharacterView view = activity.characterView;
                        if (view == null) {
                            // Throws when characterView has not been assigned yet, so the throw
                            // null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("characterView");
                            throw null;
                        }
                        ValueAnimator animator = ValueAnimator.ofFloat(view.getCharOffsetFactor(), target_factor);
                        animator.setDuration(150L);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new CharOffsetUpdateListener(activity, 1));
                        animator.start();
                        ((Handler) target).postDelayed(this, 160L);
                        return;
                    }
                }
                CharacterView view = activity.characterView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("characterView");
                    throw null;
                }
                ValueAnimator animator = ValueAnimator.ofFloat(view.getCharOffsetFactor(), 0.0F);
                animator.setDuration(400L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new CharOffsetUpdateListener(activity, 0));
                animator.start();
                // Only the flag is lowered; the swing counter keeps its value.
                wiggling.value = false;
                break;
            }
        }
    }
}
