/*
 * Receives one result object; ResultDelivery calls it when it runs.
 */
package unnamed;

/** Takes a result made elsewhere. */
public interface ResultConsumer {
    void accept(Object result);
}
