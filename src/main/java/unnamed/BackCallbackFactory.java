/*
 * Exposes one shared INSTANCE whose createCallback wraps four handlers, for start, progress,
 * invoke and cancel, into a BackGestureCallback returned as an OnBackInvokedCallback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE;

    static {
        INSTANCE = new BackCallbackFactory();
    }

    public final OnBackInvokedCallback createCallback(BackEventHandler startHandler, BackEventHandler progressHandler, BackDoneHandler invokeHandler, BackDoneHandler cancelHandler) {
        return new BackGestureCallback(startHandler, progressHandler, invokeHandler, cancelHandler);
    }
}
