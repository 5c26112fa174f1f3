package unnamed;

/** What drives a view's animation; BehaviorRunnable receives it with the start state and animator. */
public interface AnimationController {
}
