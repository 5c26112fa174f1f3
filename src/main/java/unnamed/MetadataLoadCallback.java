package unnamed;

/** Waits for the emoji metadata load. */
public abstract class MetadataLoadCallback {
   /** The load this callback waits for has failed with t. */
   public abstract void onFailed(Throwable t);
}
