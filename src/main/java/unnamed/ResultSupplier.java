/*
 * A single-method producer like Callable; any checked exception it throws passes to its caller.
 */
package unnamed;

/** Work that makes a result, run off the thread that wants it. */
public interface ResultSupplier {
    Object call() throws Exception;
}
