/*
 * Registers a back-invoked callback at overlay priority, so it is called ahead of callbacks
 * registered at default priority; noop does nothing.
 */
package app.support;

import android.window.OnBackInvokedDispatcher;

public final class BackCompat {

    public static void registerBackCallback(
            final OnBackInvokedDispatcher dispatcher,
            final BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static void noop() {
    }

}
