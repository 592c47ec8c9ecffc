/*
 * Registers a broadcast receiver with flags value 2 (Context.RECEIVER_EXPORTED) and returns the
 * result of registerReceiver: a matching sticky intent, or null.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

public final class ReceiverCompat {

    public static Intent registerExportedReceiver(
            final Context context,
            final SystemEventsBreadcrumbsIntegration.a_2 receiver,
            final IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 2);
    }
}
