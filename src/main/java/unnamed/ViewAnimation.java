/*
 * Copies only alpha and vertical translation from a state onto a view; other view properties stay
 * as they are.
 */
package unnamed;

import android.view.View;

/** Applies animation states to views. */
public final class ViewAnimation {
    public static void applyState(View view, AnimationState state) {
        view.setAlpha(state.alpha);
        view.setTranslationY(state.translationY);
    }
}
