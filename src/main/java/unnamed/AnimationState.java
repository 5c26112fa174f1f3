/*
 * Holds an immutable pair of alpha and vertical translation that marks one frame of a view's
 * animation.
 */
package unnamed;

/** The look of a view at one point of an animation: its alpha and vertical translation. */
public final class AnimationState {
    public final float alpha;
    public final float translationY;

    public AnimationState(float alpha, float translationY) {
        this.alpha = alpha;
        this.translationY = translationY;
    }
}
