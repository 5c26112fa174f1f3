package unnamed;

/** Marks a class whose instances observe a lifecycle; ObserverResolver sorts out how to call them. */
public interface GenericObserver {
}
