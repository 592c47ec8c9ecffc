package app.support;

import android.window.OnBackInvokedCallback;

/**
 * The back callback that {@link BackCompat} registers ahead of the default ones.
 */
public interface BackCallback extends OnBackInvokedCallback {
}
