package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE;

    static {
        BackCallbackFactory bcf = new BackCallbackFactory();
        INSTANCE = bcf;
    }

    /**
     * OnBackInvokedCallback exists from API 33, so callers must guard by SDK level.
     */
    public final OnBackInvokedCallback createCallback(ok startHandler, ok progressHandler, dk invokeHandler, dk cancelHandler) {
        return new mw(startHandler, progressHandler, invokeHandler, cancelHandler);
    }
}
