/*
 * Bundles many single-method callbacks into one class. Each instance holds a target object and a
 * kind number, and each interface method casts target to the type it expects, with kind choosing
 * the branch where a method has several. The creator must pair kind and target correctly, since a
 * mismatch fails with ClassCastException on the first call. b, h and onMapsSdkInitialized ignore
 * kind and use target alone.
 */
package app.callback;

import android.graphics.ColorSpace;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.PostalCodeEditText;
import com.stripe.android.view.StripeEditText;

import colorspace.DoubleFunction;
import colorspace.RgbSpace;
import common.AppUtils;
import guard.SyncGuard;
import hooks.HookRegistry;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.clientreport.DiscardReason;
import io.sentry.f3_2;
import io.sentry.i0_2;
import io.sentry.u1_2;
import logging.Logger;
import maps.MapScreen;
import persistence.DataStore;
import provider.ValueProvider;
import ranges.RangeUtils;
import runtime.ScheduledContext;
import tasks.ScopeAction;
import tasks.Uploader;
import tasks.WorkInitializer;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiCallback implements
        DoubleFunction, SyncGuard.CriticalSection, ValueProvider,
        OnMapsSdkInitializedCallback, StripeEditText.a_2, u1_2,
        io.sentry.util.d_2.a_2, io.sentry.util.b_2.b_3, HookRegistry.Hook {

    /**
     * Read only in e, execute, j and transform; a value none of them lists falls to their default
     * branch.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void b(String value) {
        CardMultilineWidget widget = (CardMultilineWidget) target;
        // report completion once a required postal code holds a valid value
        if ((widget.O || widget.getUsZipCodeRequired()) && widget.w) {
            PostalCodeEditText postalCode = widget.B;
            // A US postal code must match the pattern PostalCodeEditText.U, while a Global one
            // only needs non-empty text; the listener is called only if it is set.
            if ((postalCode.getConfig$payments_core_release() == PostalCodeEditText.a_2.US
                    && PostalCodeEditText.U.matcher(postalCode.getFieldText$payments_core_release()).matches())
                    || (postalCode.getConfig$payments_core_release() == PostalCodeEditText.a_2.Global
                    && postalCode.getFieldText$payments_core_release().length() > 0)) {
                com.stripe.android.view.i_2 listener = widget.J;
                if (listener != null) {
                    listener.c();
                }
            }
        }
    }

    @Override
    public final void e(Object hint, Class clazz) {
        // Kind 15 logs through the transport's own logger and also records the dropped item as a
        // network-error discard; every other kind expects target to be an ILogger and only logs.
        switch (kind) {
            case 15 -> {
                io.sentry.transport.c_2.b_2 sender = (io.sentry.transport.c_2.b_2) target;
                io.sentry.transport.c_2 transport = sender.this$0;
                AppUtils.logUnexpectedType(transport.y.getLogger(), clazz, hint);
                transport.y.getClientReportRecorder().f(DiscardReason.NETWORK_ERROR, sender.w);
            }
            default -> AppUtils.logUnexpectedType((ILogger) target, clazz, hint);
        }
    }

    @Override
    public final Object execute() {
        // Kind 3 returns what the store fetches and kind 4 resets the uploader's health store; any
        // other kind treats target as a WorkInitializer and schedules each active context with 1
        // as the second argument, returning null.
        switch (kind) {
            case  3 -> {
                return ((DataStore) target).fetch();
            }
            case  4 -> {
                ((Uploader) target).healthStore.reset();
                return null;
            }
            default -> {
                var initializer = (WorkInitializer) target;
                for (ScheduledContext context : initializer.store.activeContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final Object h() {
        // Answers whether a startup crash marker existed in the outbox folder and deletes it; a
        // failed delete is logged but still returns true, so the marker may be found again on a
        // later call.
        SentryOptions options = (SentryAndroidOptions) target;
        String outboxPath = options.getOutboxPath();
        if (outboxPath == null) {
            options.getLogger().log(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
            return Boolean.FALSE;
        }
        File markerFile = new File(outboxPath, "startup_crash");
        try {
            boolean exists = markerFile.exists();
            if (exists && !markerFile.delete()) {
                options.getLogger().log(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", markerFile.getAbsolutePath());
            }
            return exists;
        } catch (Throwable e) {
            options.getLogger().log(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", e);
            return Boolean.FALSE;
        }
    }

    @Override
    public final void j(i0_2 scope) {
        // Kind 10 and the default both queue a ScopeAction on the scope (with kinds 6 and 9), kind
        // 11 stores scope.v() into the AtomicReference and kind 12 passes the target string to
        // scope.n.
        switch (kind) {
            case 10 -> {
                f3_2 transaction = (f3_2) target;
                scope.s(new ScopeAction(6, transaction, scope));
            }
            case 11 -> ((AtomicReference) target).set(scope.v());
            case 12 -> scope.n((String) target);
            default -> {
                io.sentry.android.core.internal.gestures.c_2 gestureListener =
                        (io.sentry.android.core.internal.gestures.c_2) target;
                scope.s(new ScopeAction(9, gestureListener, scope));
            }
        }
    }

    @Override
    public final double transform(double d) {
        // Kind 0 uses the platform ColorSpace.Rgb transfer function; any other kind passes d
        // through RangeUtils.clamp with the space's bounds before its own transfer function.
        switch (kind) {
            case  0 ->
                { return ((ColorSpace.Rgb) ((ColorSpace) target)).getEotf().applyAsDouble(d); }
            default -> {
                RgbSpace space = (RgbSpace) target;
                return space.transferFunction.transform(RangeUtils.clamp(d, space.minValue, space.maxValue));
            }
        }
    }

    @Override
    public final void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        MapScreen map = (MapScreen) target;
        // Only the LATEST and LEGACY renderers are logged; any other value falls through the
        // switch with no action.
        switch (renderer) {
            case LATEST -> Logger.Companion.log(AppUtils.tagOf(map), "GoogleMap: The latest version of the renderer is used.", null, false, 12);
            case LEGACY -> Logger.Companion.log(AppUtils.tagOf(map), "GoogleMap:The legacy version of the renderer is used.", null, false, 12);
        }
    }
}
