/*
 * Packs a small unit of deferred work together with the two values it needs, so one Runnable class
 * serves many unrelated jobs. The integer kind picks a branch in run. That branch casts target and
 * payload to the types it expects and does one thing. The jobs include advancing a serial queue,
 * completing futures, passing on cancellation, notifying listeners, building an NTP-synced clock,
 * sending a configuration telemetry event, and navigating between screens. All state sits in three
 * final fields set at construction, so instances share nothing. A non-null value of the wrong type
 * for its kind only fails, with ClassCastException, when run is called.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.k0_2;

import arrays.ArrayHelper;

import bundles.BundleBuilder;

import clock.DeviceClock;

import collections.IterableHelper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belronex.core.domain.model.booking.DomainBookingPricing;
import com.belronex.core.domain.model.favourites.DomainFavourite;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;
import com.belronex.core.domain.model.payment.DomainCard;
import com.belronex.taxis1010.R;

import common.MultiAdapter;

import components.DeferredSet;

import config.SdkConfiguration;

import constraints.StateTracker;

import directions.BookingOfferCardActionsDirection;
import directions.CardActionsDirection;
import directions.EditFavouriteDirection;
import directions.FavouriteDetailsDirection;
import directions.HistoryFavouriteDirection;
import directions.PairingCardActionsDirection;
import directions.PaymentCardActionsDirection;
import directions.PricingDirection;

import events.Event;
import events.EventHandler;

import extensions.ActivityNavigation;
import extensions.ConfigMappings;

import features.FeatureScope;

import fonts.FontResources;

import foreground.ForegroundTask;

import futures.BaseFuture;
import futures.SettableTask;

import history.HistoryHost;

import inject.ValueProvider;

import io.sentry.b3_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kronos.Defaults;
import kronos.KronosClock;

import listenable.PendingFuture;

import listeners.StateListener;

import logging.InternalLogger;

import navigation.NavigationController;
import navigation.NavigationGraph;

import net.PacketFactory;

import ntpclock.PrefsSyncCache;
import ntpclock.SyncedClock;

import app.payment.flow.ManagePaymentMethodsNavigator;

import payments.PairingPaymentMethodsView;
import payments.PaymentMethodsView;
import passenger.placebooking.PlaceBookingCoordinatorImpl;

import profile.UserProfileHost;

import app.questions.navigation.QuestionsFlowNavigatorImpl;

import scheduling.ScheduledTask;

import sdkcore.CoreContext;
import sdkcore.CoreMessages;
import sdkcore.CoreRegistry;

import app.favourites.ui.ManageFavouritesViewImpl;
import app.favourites.ui.SettingsViewImpl;

import sntp.ResponseCache;
import sntp.SntpRequester;
import sntp.SntpSyncService;

import stdlib.Pair;
import stdlib.Unit;

import strictmode.PolicyViolation;

import telemetry.TelemetryEvent;

import timesync.KronosTimeProvider;
import timesync.NtpServer;
import timesync.SyncLogListener;

import work.WorkerRunner;

/**
 * Runs one of several small deferred actions; {@code kind} selects the action and
 * {@code target} and {@code payload} carry its two captured values.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 28 each have their own case, and every other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * First captured value, typed by kind: for example the serial executor for kind 0, the
     * Callable for kind 12, or the completer for kind 13.
     */
    public final Object target;
    /**
     * Second captured value, typed by kind like target: for example the task for kind 0 or the
     * Runnable to execute for kind 13.
     */
    public final Object payload;

    /**
     * Shortcut for kind 13. The completer goes into target and the task into payload, the reverse
     * of kind 12, where target holds the Callable and payload the completer.
     */
    public TaskRunnable(final Runnable task, final ScheduledTask.Completer completer) {
        this.kind = 13;
        this.payload = task;
        this.target = completer;
    }

    /**
     * General form: the caller must pass target and payload of the types the chosen kind casts to,
     * since nothing is checked before run.
     */
    public TaskRunnable(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each case casts its two values, does its single action and returns; exceptions a case does
     * not catch propagate to the caller of run.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseDelegate.SerialExecutor _this = (BaseDelegate.SerialExecutor) target;
                Runnable _task = (Runnable) payload;
                // The finally block makes the serial executor schedule its next task even when
                // this task throws, so one failing task cannot stall the queue; the exception
                // still propagates afterwards.
                try {
                    _task.run();
                } finally {
                    _this.scheduleNext();
                }
                return;
            }
            case 1: {
                // Delivers the retrieved typeface to its callback as is, with no check on the
                // value.
                FontResources.FontCallback this_ = (FontResources.FontCallback) target;
                Typeface typeface = (Typeface) payload;
                this_.onFontRetrieved(typeface);
                return;
            }
            case 2: {
                // The cast requires target to be a d_2, which the assignment shows to be a k0_2
                // subtype; the payload operation is then passed to b.
                k0_2 parent = (androidx.fragment.app.d_2) target;
                k0_2.c_2 operation = (k0_2.c_2) payload;
                parent.b(operation);
                return;
            }
            case 3: {
                k0_2 controller = (k0_2) target;
                k0_2.b_2 effect = (k0_2.b_2) payload;
                k0_2.a(controller, effect);
                return;
            }
            case 4: {
                String tag = (String) target;
                final PolicyViolation violation = (PolicyViolation) payload;
                // The violation is logged with its tag first and then rethrown from run, which
                // compiles only because PolicyViolation is unchecked; it ends the running thread
                // unless something above catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                throw violation;
            }
            case 5: {
                WorkerRunner workerRunner = (WorkerRunner) target;
                Future createReportFuture = (PendingFuture) payload;
                // If the worker's result future already holds a cancellation, the report future is
                // cancelled with interruption as well; a completed or pending result leaves it
                // alone.
                if (workerRunner.resultFuture.value instanceof BaseFuture.Cancellation) {
                    createReportFuture.cancel(true);
                }
                return;
            }
            case 6: {
                List listenersList = (List) target;
                StateTracker tracker = (StateTracker) payload;
                // currentState is read again for each listener, so a listener that changes the
                // tracker's state affects what later listeners receive.
                for (StateListener listener : (List<StateListener>) listenersList) {
                    listener.onStateChanged(tracker.currentState);
                }
                return;
            }
            case 7: {
                final ForegroundTask this_2 = (ForegroundTask) target;
                SettableTask netInfoFuture = (SettableTask) payload;
                // A cancelled outer future cancels the settable task with interruption; otherwise
                // the settable task is given the worker's foregroundInfoAsync future through
                // setFuture.
                if (this_2.future.value instanceof BaseFuture.Cancellation) {
                    netInfoFuture.cancel(true);
                } else {
                    netInfoFuture.setFuture(this_2.worker.foregroundInfoAsync());
                }
                return;
            }
            case 8: {
                CoreContext initializationResultFuture = (CoreContext) target;
                Context appContext = (Context) payload;
                // From API 24 on, device protected storage is preferred for the sync cache, so it
                // can be read before the user unlocks the device; a null result keeps the app
                // context.
                if (Build.VERSION.SDK_INT >= 24) {
                    Context protectedStorageContext = appContext.createDeviceProtectedStorageContext();
                    appContext = protectedStorageContext == null ? appContext : protectedStorageContext;
                }
                // The host names of the four listed NTP servers, in this order, become the host
                // list handed to the sync service.
                Iterable servers = (Iterable) ArrayHelper.toList(new NtpServer[]{NtpServer.NTP_0, NtpServer.NTP_1,
                        NtpServer.NTP_2, NtpServer.NTP_3});
                ArrayList ntpHosts = new ArrayList<>(IterableHelper.sizeOrDefault(servers, 10));
                for (NtpServer server : (Iterable<NtpServer>) servers) {
                    ntpHosts.add(server.host);
                }
                // Both values are milliseconds: 30 minutes gives 1,800,000 and 5 minutes gives
                // 300,000. The sync service constructor receives the 5-minute value before the
                // 30-minute one.
                long requestTimeoutMs = TimeUnit.MINUTES.toMillis(30L);
                long requestTimeoutMs2 = TimeUnit.MINUTES.toMillis(5L);
                final InternalLogger initializationResultFuture2 = initializationResultFuture.logger;
                final SyncLogListener syncListener = new SyncLogListener(initializationResultFuture2);
                long defaultRequestMinWaitTimeMs = Defaults.minWaitTimeMs;
                long defaultRequestMaxWaitTimeMs = Defaults.maxWaitTimeMs;
                DeviceClock clock = new DeviceClock();
                // Sync data is kept in a private SharedPreferences file under this name and
                // accessed through PrefsSyncCache.
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE);
                PrefsSyncCache syncStorage = new PrefsSyncCache(sharedPreferences);
                // The local clock must not itself be a KronosClock; in that case
                // IllegalArgumentException is thrown before any network helper is built.
                if ((Object) clock instanceof KronosClock) {
                    throw new IllegalArgumentException("Local clock should implement Clock instead of KronosClock");
                }
                MultiAdapter cachedDns = new MultiAdapter();
                PacketFactory sntpClient = new PacketFactory();
                SntpRequester responseCache = new SntpRequester(clock, cachedDns, sntpClient);
                ResponseCache kronosClock = new ResponseCache(syncStorage, clock);
                SntpSyncService ntpService = new SntpSyncService(responseCache, clock, kronosClock, syncListener, ntpHosts, defaultRequestMinWaitTimeMs, requestTimeoutMs2, requestTimeoutMs, defaultRequestMaxWaitTimeMs);
                // The synced clock combines the sync service with the device clock, and it is what
                // ends up stored on the core context.
                SyncedClock syncedClock = new SyncedClock(ntpService, clock);
                // An IllegalStateException from the first sync is logged as an error for
                // maintainers and swallowed, so the clock and time provider are still installed
                // below; any other exception escapes run and they are not.
                try {
                    ntpService.sync();
                } catch (IllegalStateException e) {
                    InternalLogger.Logs.log(
                            initializationResultFuture.logger,
                            InternalLogger.Level.ERROR,
                            InternalLogger.Target.MAINTAINER,
                            CoreMessages.syncFailure,
                            e,
                            false, 48);
                }
                // Both fields receive the same synced clock, once wrapped as a time provider and
                // once directly.
                initializationResultFuture.timeProvider = new KronosTimeProvider(syncedClock);
                initializationResultFuture.kronosClock = syncedClock;
                return;
            }
            case 9: {
                CoreRegistry registry = (CoreRegistry) target;
                SdkConfiguration configuration = (SdkConfiguration) payload;
                FeatureScope rumFeature = registry.getFeature("rum");
                // Without a registered rum feature nothing is sent; otherwise the core
                // configuration is condensed into one telemetry event.
                if (rumFeature != null) {
                    boolean trackErrors = configuration.crashReportsEnabled;
                    final SdkConfiguration.CoreConfig coreConfig = configuration.coreConfig;
                    long batchSize = androidx.activity.b_2.d(coreConfig.batchSize);
                    // Only whether a proxy is configured is reported, not any of its settings.
                    boolean useProxy = coreConfig.proxy != null;
                    long uploadFrequency = com.google.android.gms.internal.transportation_consumer.b_2.b(coreConfig.uploadFrequency);
                    int processingLevel = ConfigMappings.toLevelValue(coreConfig.batchProcessingLevel);
                    rumFeature.sendEvent(new TelemetryEvent.CoreConfiguration(trackErrors, batchSize, uploadFrequency, useProxy, processingLevel));
                }
                return;
            }
            case 10: {
                DeferredSet deferredSet = (DeferredSet) target;
                ValueProvider provider = (ValueProvider) payload;
                // The null check and the add run under the set's monitor, so they cannot
                // interleave with other code locking the same object. While values is null the
                // provider is queued unevaluated; once values exists, the provider is called at
                // once and its result stored.
                synchronized (deferredSet) {
                    if (deferredSet.values == null) {
                        deferredSet.providers.add(provider);
                    } else {
                        deferredSet.values.add(provider.get());
                    }
                }
                return;
            }
            case 11: {
                // Only the entry's key is used, as the handler that receives the event; the
                // entry's value is ignored.
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) payload;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            }
            case 12: {
                final Callable callable = (Callable) target;
                ScheduledTask.Completer _completer = (ScheduledTask.Completer) payload;
                // The callable's result completes the outer future, and any Exception completes it
                // exceptionally instead. An Error is not caught; it escapes run and leaves the
                // future incomplete.
                try {
                    Object result = callable.call();
                    ((ScheduledTask.CompleterImpl) _completer).outer.complete(result);
                } catch (Exception e) {
                    ((ScheduledTask.CompleterImpl) _completer).outer.completeExceptionally(e);
                }
                return;
            }
            case 13: {
                Runnable task = (Runnable) payload;
                ScheduledTask.Completer completer = (ScheduledTask.Completer) target;
                // Same as kind 12 for a Runnable: a normal return completes the future with null,
                // and an Exception completes it exceptionally.
                try {
                    task.run();
                    ((ScheduledTask.CompleterImpl) completer).outer.complete(null);
                } catch (Exception e) {
                    ((ScheduledTask.CompleterImpl) completer).outer.completeExceptionally(e);
                }
                return;
            }
            case 14: {
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                // Both the result of a() and any Exception it throws settle the completion source,
                // so an Exception does not leave the task pending.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            case 15: {
                DomainCard card = (DomainCard) target;
                PairingPaymentMethodsView _this3 = (PairingPaymentMethodsView) payload;
                PairingCardActionsDirection pairingToCardActionsFragment = new PairingCardActionsDirection(card);
                // With no navigation controller nothing happens. Kinds 15 and 16 use
                // navigateSafely with an explicit action id, while kinds 17, 18, 20, 21, 24 and 26
                // call navigate with just the direction.
                NavigationController navController = _this3.findNavController();
                if (navController != null) {
                    MultiAdapter.navigateSafely(navController, R.id.nav_graph_pairing_payment_methods_credit_card_actions, pairingToCardActionsFragment);
                }
                return;
            }
            case 16: {
                DomainCard card = (DomainCard) target;
                PlaceBookingCoordinatorImpl _this2 = (PlaceBookingCoordinatorImpl) payload;
                // Same pattern as kind 15, with the card placed in a booking offer direction and
                // its own action id.
                BookingOfferCardActionsDirection cardActionsFragment = new BookingOfferCardActionsDirection(card);
                NavigationController navController2 = _this2.findNavController();
                if (navController2 != null) {
                    MultiAdapter.navigateSafely(navController2, R.id.nav_graph_booking_offer_payment_methods_action_credit_card_actions, cardActionsFragment);
                }
                return;
            }
            case 17: {
                DomainFavourite favourite = (DomainFavourite) target;
                PaymentMethodsView paymentMethodsView = (PaymentMethodsView) payload;
                FavouriteDetailsDirection favouriteDetails = new FavouriteDetailsDirection(favourite);
                // The favourite from target is wrapped in a details direction; an absent
                // controller makes the call a no-op.
                NavigationController navController22 = paymentMethodsView.findNavController();
                if (navController22 != null) {
                    navController22.navigate(favouriteDetails);
                }
                return;
            }
            case 18: {
                DomainCard card = (DomainCard) target;
                PaymentMethodsView fragment = (PaymentMethodsView) payload;
                // The card from target is wrapped in a card actions direction; an absent
                // controller makes the call a no-op.
                CardActionsDirection cardActions = new CardActionsDirection(card);
                NavigationController navController2 = fragment.findNavController();
                if (navController2 != null) {
                    navController2.navigate(cardActions);
                }
                return;
            }
            case 19: {
                HistoryHost host = (HistoryHost) target;
                String id = (String) payload;
                NavigationController historyFragmentDirections = host.findNavController();
                if (historyFragmentDirections != null) {
                    NavigationController navigate = historyFragmentDirections;
                    int actionId = R.id.nav_graph_history_action_history_confirmation_custom_cancellation_reason;
                    // The booking id travels as a String under the key bookingId; for example, id
                    // "42" gives a bundle holding bookingId = "42".
                    Bundle extras = BundleBuilder.bundleOf(new Pair<>("bookingId", id));
                    navigate.navigate(actionId, extras);
                }
                return;
            }
            case 20: {
                DomainFavourite favourite = (DomainFavourite) target;
                HistoryHost _this1 = (HistoryHost) payload;
                // The favourite from target is wrapped in a history direction; an absent
                // controller makes the call a no-op.
                HistoryFavouriteDirection idInHistoryFragment = new HistoryFavouriteDirection(favourite);
                NavigationController navController = _this1.findNavController();
                if (navController != null) {
                    navController.navigate(idInHistoryFragment);
                }
                return;
            }
            case 21: {
                DomainBookingPricing pricing = (DomainBookingPricing) target;
                HistoryHost _this = (HistoryHost) payload;
                // The booking pricing from target is wrapped in a pricing direction; an absent
                // controller makes the call a no-op.
                PricingDirection directionToPassedBookingFragment = new PricingDirection(pricing);
                NavigationController navController3 = _this.findNavController();
                if (navController3 != null) {
                    navController3.navigate(directionToPassedBookingFragment);
                }
                return;
            }
            case 22: {
                SettingsViewImpl settingsView = (SettingsViewImpl) target;
                NavigationGraph it = (NavigationGraph) payload;
                // The controller comes from the host activity's settings nav host, not from the
                // settings view; a missing activity or controller leaves the graph unchanged.
                CompatActivity activity = settingsView.owner.hostActivity();
                NavigationController findNavController = null;
                if (activity != null) {
                    findNavController = ActivityNavigation.findNavController(activity, R.id.activity_settings_nav_host);
                }
                if (findNavController != null) {
                    findNavController.setGraph(it);
                }
                return;
            }
            case 23: {
                DomainFavouriteType type = (DomainFavouriteType) target;
                ManageFavouritesViewImpl _this2 = (ManageFavouritesViewImpl) payload;
                // A null type leads to the same edit/add destination, but with no arguments.
                if (type == null) {
                    NavigationController navHostController2 = _this2.findNavController();
                    if (navHostController2 != null) {
                        navHostController2.navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, null);
                    }

                } else {
                    NavigationController navHostController = _this2.findNavController();
                    // Stays null when no controller was found, so the fallback below runs.
                    Unit navigated = null;
                    if (navHostController != null) {
                        Bundle arguments = new Bundle();
                        // The type goes into the bundle under favouriteType as a Parcelable if
                        // DomainFavouriteType implements Parcelable, otherwise as a Serializable;
                        // if it implements neither, the bundle is sent empty.
                        if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                            arguments.putParcelable("favouriteType", (Parcelable) (Object) type);
                        } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                            arguments.putSerializable("favouriteType", type);
                        }
                        navHostController.navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, arguments);
                        navigated = Unit.INSTANCE;
                    }
                    // The fallback looks the controller up a second time; if it is still null,
                    // nothing happens.
                    if (navigated == null) {
                        NavigationController navHostController3 = _this2.findNavController();
                        if (navHostController3 != null) {
                            navHostController3.navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, null);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
                return;
            }
            case 24: {
                DomainFavourite favourite = (DomainFavourite) target;
                ManageFavouritesViewImpl _this = (ManageFavouritesViewImpl) payload;
                // The favourite from target is wrapped in an edit direction; an absent controller
                // makes the call a no-op.
                EditFavouriteDirection editFavouriteFragment = new EditFavouriteDirection(favourite);
                NavigationController navHostController = _this.findNavController();
                if (navHostController != null) {
                    navHostController.navigate(editFavouriteFragment);
                }
                return;
            }
            case 25: {
                ManagePaymentMethodsNavigator _this = (ManagePaymentMethodsNavigator) target;
                NavigationGraph deeplink = (NavigationGraph) payload;
                NavigationController navController = _this.findNavController();
                if (navController != null) {
                    // Replaces the navigator's graph with the payload graph; nothing happens when
                    // no controller is found.
                    navController.setGraph(deeplink);
                }
                return;
            }
            case 26: {
                DomainCard card = (DomainCard) target;
                ManagePaymentMethodsNavigator _this = (ManagePaymentMethodsNavigator) payload;
                // The card from target is wrapped in a payment card actions direction; an absent
                // controller makes the call a no-op.
                PaymentCardActionsDirection actionToCardActionsFragment = new PaymentCardActionsDirection(card);
                NavigationController navController2 = _this.findNavController();
                if (navController2 != null) {
                    navController2.navigate(actionToCardActionsFragment);
                }
                return;
            }
            case 27: {
                UserProfileHost userProfileHost = (UserProfileHost) target;
                NavigationGraph userProfileFragmentDirections = (NavigationGraph) payload;
                NavigationController navController3 = userProfileHost.findNavController();
                if (navController3 != null) {
                    // Unlike kinds 22, 25 and 28, this setGraph call passes a second, null
                    // argument.
                    navController3.setGraph(userProfileFragmentDirections, null);
                }
                return;
            }
            case 28: {
                QuestionsFlowNavigatorImpl _this = (QuestionsFlowNavigatorImpl) target;
                NavigationGraph it = (NavigationGraph) payload;
                NavigationController navController = _this.findNavController();
                if (navController != null) {
                    // Replaces the questions flow graph with the payload graph; nothing happens
                    // when no controller is found.
                    navController.setGraph(it);
                }
                return;
            }
            default: {
                // Every kind outside 0 to 28 arrives here, so target and payload must then have
                // the two types cast below; g receives the flush timeout read from the options.
                io.sentry.c0_2 client = (io.sentry.c0_2) target;
                b3_2 options = (b3_2) payload;
                client.g(options.getFlushTimeoutMillis());
                return;
            }
        }
    }
}
