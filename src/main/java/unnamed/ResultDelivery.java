/*
 * A Runnable that passes one stored result to one consumer when run, so posting it to a thread's
 * queue moves the delivery onto that thread.
 */
package unnamed;

/**
 * Hands a result to its consumer on the thread that runs it. Callers pass kind 5 and false, the
 * form of a delivery; neither changes what it does.
 */
public final class ResultDelivery implements Runnable {
    private final ResultConsumer consumer;
    private final Object result;

    public ResultDelivery(ResultConsumer consumer, Object result, int kind, boolean flag) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
