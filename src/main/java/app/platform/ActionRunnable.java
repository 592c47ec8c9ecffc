/*
 * Packs many unrelated one-shot callbacks into a single Runnable. The constructor stores a kind
 * code and two untyped objects, and run() switches on the kind, casts target and argument to the
 * types that branch expects, and performs one call or a short sequence. A wrong type for the
 * chosen kind surfaces as a ClassCastException only when run() executes, not at construction.
 * Kinds 10, 14 and 28 delegate to private helpers that take their own locks. Several navigation
 * kinds look up a controller first and do nothing when none is found.
 */
package app.platform;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.LongSparseArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.k_2$a;
import androidx.room.k_2$b;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.di.FavouriteActionsArgs;
import app.event.Action;
import app.favourites.ui.AddFavouriteViewImpl;
import app.prebooking.ui.AuthorizationRequiredArgs;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.belronex.core.domain.model.favourites.DomainFavourite;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;
import com.belronex.taxis1010.R;

import coupons.ManageCouponsNavigator;

import history.HistoryHost;

import io.sentry.ILogger;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import passenger.placebooking.FavouriteSelectionCoordinator;
import passenger.placebooking.PlaceBookingCoordinatorImpl;
import passenger.placebooking.PrebookingEventHandler;

// Runs one of several small callbacks; kind picks which, target and argument are its inputs.
public final class ActionRunnable implements Runnable {
    public final Object argument;
    /**
     * Selects the branch in run(). Nothing validates it, so kinds 2 and 5 and any value outside
     * 0..28 reach the default case.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 10. Under the worker's B lock it reads flag C, then either gives D a fresh result
     * object through i or hands innerFuture to D's k method.
     */
    private final void completeFuture() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        ya.c_2 innerFuture = (ya.c_2) this.argument;
        // Holding worker.B makes the C check and the update of D one step for any other code that
        // locks the same object.
        synchronized (worker.B) {
            if (worker.C) {
                f6.c_2<androidx.work.c_2.a_2> future = worker.D;
                String tag = h6.a_2.a;
                future.i(new androidx.work.c_2.a_2.b_2());
            } else {
                worker.D.k(innerFuture);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Kind 14. Stores the provider in holder.b once; a later call finds b no longer equal to the
     * sentinel gb.u_2.d and throws IllegalStateException.
     */
    private final void deliverProvider() {
        gb.u_2 holder = (gb.u_2) this.target;
        qb.a_2 provider = (qb.a_2) this.argument;
        if (holder.b != gb.u_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        hb.j_2 pending;
        // Taking a out and putting the provider into b under the holder's monitor keeps code that
        // synchronizes on holder from seeing one change without the other.
        synchronized (holder) {
            pending = holder.a;
            holder.a = null;
            holder.b = provider;
        }
        // getClass() on a null pending value throws NullPointerException, so this fails if a was
        // null when taken.
        pending.getClass();
    }

    /**
     * Kind 28. Calls a(options) under lock B unless flag A is already set, so the flag check and
     * the call happen together for code sharing that lock.
     */
    private final void recordBreadcrumb() {
        TempSensorBreadcrumbsIntegration tempSensorBreadcrumbsIntegration = (TempSensorBreadcrumbsIntegration) this.target;
        io.sentry.b3_2 options = (io.sentry.b3_2) this.argument;
        synchronized (tempSensorBreadcrumbsIntegration.B) {
            if (!tempSensorBreadcrumbsIntegration.A) {
                tempSensorBreadcrumbsIntegration.a(options);
            }
        }
    }

    @Override
    public final void run() {
        // If no controller is found, navController stays null and kinds 20 and 22 skip navigation.
        // In kind 23, bundle stays null unless a favourite type is present.
        Bundle bundle = null;
        x4.n_2 navController = null;
        int kind = this.kind;
        // Loop counter used only by kind 1's second pass over the views.
        int index = 0;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                ViewAccessibilityDelegate.TranslationHelper.handleTranslationResponses((ViewAccessibilityDelegate) target, (LongSparseArray) argument);
                return;
            case 1:
                androidx.constraintlayout.motion.widget.c_2 viewTransition = (androidx.constraintlayout.motion.widget.c_2) target;
                View[] views = (View[]) argument;
                // A tag id of -1 means unset. With p set, every view gets the current
                // System.nanoTime() under key p; with q set, key q is cleared to null on every
                // view. For example, p = -1 with q set clears q without stamping anything.
                if (viewTransition.p != -1) {
                    for (View view : views) {
                        view.setTag(viewTransition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTransition.q != -1) {
                    int length = views.length;
                    while (index < length) {
                        views[index].setTag(viewTransition.q, null);
                        index++;
                    }
                    return;
                }
                return;
            case 3:
                androidx.fragment.app.d_2.g_2 effectsInfo = (androidx.fragment.app.d_2.g_2) target;
                ViewGroup container = (ViewGroup) argument;
                // Operations whose fragment has no view yet (getView() returns null) are skipped.
                Iterator<androidx.fragment.app.d_2.h_2> it = effectsInfo.c.iterator();
                while (it.hasNext()) {
                    androidx.fragment.app.d_2.h_2 next = it.next();
                    androidx.fragment.app.k0_2.c_2 operation = next.a;
                    View view = operation.c.getView();
                    if (view != null) {
                        androidx.fragment.app.n0_2.c(operation.a, view, container);
                    }
                }
                return;
            case 4:
                androidx.fragment.app.k0_2 controller = (androidx.fragment.app.k0_2) target;
                androidx.fragment.app.k0_2.b_2 pendingOperation = (androidx.fragment.app.k0_2.b_2) argument;
                // The operation is removed from both collections b and c, so it is dropped from
                // whichever one held it.
                controller.b.remove(pendingOperation);
                controller.c.remove(pendingOperation);
                return;
            case 6:
                androidx.lifecycle.l_2 dispatchQueue = (androidx.lifecycle.l_2) target;
                Runnable runnable = (Runnable) argument;
                // A false return from offer() means queue d refused the runnable, which is
                // reported as IllegalStateException instead of losing it. On success a() is called
                // right away.
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables".toString());
            case 7:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                // From API 28 the handler comes from ProfileInstallerInitializer.b_2.a; earlier
                // versions use a plain Handler. Either way the posted work runs on the main
                // looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // max is 1000, so nextInt gives 0..999 and the delay is 5000..5999 ms. For
                // example, a draw of 250 posts after 5250 ms.
                int max = Math.max(1000, 1);
                handler.postDelayed(new androidx.activity.e_2(context, 11), new Random().nextInt(max) + 5000);
                return;
            case 8:
                androidx.room.k_2 multiInstanceClient = (androidx.room.k_2) target;
                String[] tables = (String[]) argument;
                int roomStaticInit = k_2$b.e;
                androidx.room.i_2 tracker = multiInstanceClient.b;
                // The caller's array is copied before the lock is taken, so every wrapper receives
                // the same snapshot even if the caller later changes tables.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                // Iteration runs under tracker.j's monitor. The iterator is cast to o.b_2.e_2, so
                // j must yield that iterator type.
                synchronized (tracker.j) {
                    Iterator<Map.Entry<androidx.room.i_2.c_2, androidx.room.i_2.d_2>> observers = tracker.j.iterator();
                    while (true) {
                        o.b_2.e_2 entries = (o.b_2.e_2) observers;
                        if (!entries.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        androidx.room.i_2.c_2 observer = (androidx.room.i_2.c_2) entry.getKey();
                        androidx.room.i_2.d_2 wrapper = (androidx.room.i_2.d_2) entry.getValue();
                        observer.getClass();
                        // Observers that are k_2$a instances are skipped; every other observer's
                        // wrapper receives the copied table names.
                        if (!(observer instanceof k_2$a)) {
                            wrapper.b(tablesCopy);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 9:
                Runnable command = (Runnable) target;
                androidx.room.s_2 executor = (androidx.room.s_2) argument;
                try {
                    // finally makes executor.a() run whether command returns or throws. An
                    // exception from command still propagates afterwards.
                    command.run();
                    return;
                } finally {
                    executor.a();
                }
            case 10:
                completeFuture();
                return;
            case 11:
                Function1 callback = (Function1) target;
                e8.a_2 strategy = (e8.a_2) argument;
                callback.invoke(new r7.a_2(strategy));
                return;
            case 12:
                t7.i_2 elementSink = (t7.i_2) target;
                Object element = argument;
                elementSink.a.a(element);
                return;
            case 13:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int jobServiceStaticInit = JobInfoSchedulerService.w;
                // Passing false tells JobScheduler the job does not need rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 14:
                deliverProvider();
                return;
            case 15:
                hb.a_2 threadConfig = (hb.a_2) target;
                Runnable task = (Runnable) argument;
                // Priority c and, when present, StrictMode policy d are applied to the current
                // thread before task runs. Both settings stay in effect on that thread after task
                // returns.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            case 16:
                wb.m_2 messageHandler = (wb.m_2) target;
                Intent intent = (Intent) argument;
                messageHandler.getClass();
                wb.m_2.b(intent);
                return;
            case 17:
                wb.r_2 resultSource = (wb.r_2) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                resultSource.getClass();
                try {
                    // Any Exception from a() completes the task with that exception instead of a
                    // result. Errors are not caught and propagate out of run().
                    taskCompletionSource.setResult(resultSource.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 18:
                DomainFavourite domainFavourite = (DomainFavourite) target;
                FavouriteSelectionCoordinator favouriteSelectionCoordinator = (FavouriteSelectionCoordinator) argument;
                FavouriteActionsArgs favouriteActionsArgs = new FavouriteActionsArgs(domainFavourite);
                // With no controller the favourite action is dropped silently. Kind 19 differs
                // only in navigating through o(args) instead of a.a_2.Y.
                x4.n_2 favouriteNavController = favouriteSelectionCoordinator.findNavController();
                if (favouriteNavController != null) {
                    a.a_2.Y(favouriteNavController, R.id.nav_graph_booking_favourite_actions, favouriteActionsArgs);
                    return;
                }
                return;
            case 19:
                DomainFavourite domainFavourite2 = (DomainFavourite) target;
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) argument;
                FavouriteActionsArgs favouriteActionsArgs2 = new FavouriteActionsArgs(domainFavourite2);
                x4.n_2 findNavController = placeBookingCoordinatorImpl.findNavController();
                if (findNavController != null) {
                    findNavController.o(favouriteActionsArgs2);
                    return;
                }
                return;
            case 20:
                PrebookingEventHandler prebookingEventHandler = (PrebookingEventHandler) target;
                Action action = (Action) argument;
                // Kind 20 needs both a current activity and a controller for the booking nav host.
                // If either is missing, navController stays null and nothing happens.
                i.c_2 bookingActivity = prebookingEventHandler.activityProvider.getCurrentActivity();
                if (bookingActivity != null) {
                    try {
                        // Only these two exception types are absorbed; any other exception from J
                        // propagates out of run().
                        navController = a30.l_2.J(bookingActivity, R.id.activity_booking_nav_host);
                    } catch (IllegalArgumentException | IllegalStateException ignored) {
                        // no nav host available; navigation is skipped
                    }
                }
                if (navController != null) {
                    // action must be a PrebookingPaymentAuthorization. Any other Action type
                    // throws ClassCastException here, but only after a controller was found.
                    AuthorizationRequiredArgs authorization = new AuthorizationRequiredArgs(((Action.PrebookingPaymentAuthorization) action).bookingId);
                    Bundle bundle2 = new Bundle();
                    // Only the booking id is forwarded; the args object serves just to carry it
                    // into the bundle.
                    bundle2.putString("bookingId", authorization.bookingId);
                    navController.m(R.id.nav_graph_prebooking_action_authorization_required, bundle2);
                    return;
                }
                return;
            case 21:
                HistoryHost historyHost = (HistoryHost) target;
                x4.e0_2 graph = (x4.e0_2) argument;
                x4.n_2 historyNavController = historyHost.findNavController();
                if (historyNavController != null) {
                    historyNavController.B(graph, null);
                    return;
                }
                return;
            case 22:
                ManageCouponsNavigator manageCouponsNavigator = (ManageCouponsNavigator) target;
                x4.e0_2 couponsGraph = (x4.e0_2) argument;
                i.c_2 couponsActivity = manageCouponsNavigator.activityProvider.getCurrentActivity();
                if (couponsActivity != null) {
                    // Unlike kind 20, exceptions from J are not caught here and propagate out of
                    // run().
                    navController = a30.l_2.J(couponsActivity, R.id.activity_manage_coupons_flow_nav_host);
                }
                if (navController != null) {
                    navController.A(couponsGraph);
                    return;
                }
                return;
            case 23:
                AddFavouriteViewImpl addFavouriteViewImpl = (AddFavouriteViewImpl) target;
                Action favouriteAction = (Action) argument;
                // The nav host is looked up twice: once to inflate nav_graph_add_favourite and
                // again to navigate. A null at any step ends the branch without navigating.
                x4.n_2 findNavHost = addFavouriteViewImpl.findNavHost();
                if (findNavHost != null) {
                    x4.i0_2 navInflater = findNavHost.k();
                    if (navInflater != null) {
                        x4.e0_2 favouriteGraph = navInflater.b(R.navigation.nav_graph_add_favourite);
                        x4.n_2 findNavHost2 = addFavouriteViewImpl.findNavHost();
                        if (findNavHost2 != null) {
                            // An action that is not CreateFavourite becomes null here, so it
                            // navigates with a null bundle. A CreateFavourite with a null
                            // favouriteType also leaves bundle null.
                            Action.CreateFavourite createFavourite = (Action.CreateFavourite) (!(favouriteAction instanceof Action.CreateFavourite) ? null : favouriteAction);
                            if (createFavourite != null) {
                                DomainFavouriteType domainFavouriteType = createFavourite.favouriteType;
                                if (domainFavouriteType != null) {
                                    bundle = new Bundle();
                                    // Parcelable is tested before Serializable. If
                                    // DomainFavouriteType is neither, the bundle is created but
                                    // left empty.
                                    if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                                        bundle.putParcelable("favouriteType", (Parcelable) (Object) domainFavouriteType);
                                    } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                                        bundle.putSerializable("favouriteType", domainFavouriteType);
                                    }
                                }
                            }
                            findNavHost2.B(favouriteGraph, bundle);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ((io.sentry.i_2) target).c((io.sentry.o0_2) argument);
                return;
            case 25:
                io.sentry.x_2 client = (io.sentry.x_2) target;
                ((io.sentry.l0_2) argument).a(client.a.getShutdownTimeoutMillis());
                return;
            case 26:
                io.sentry.android.core.a_2 coreIntegration = (io.sentry.android.core.a_2) target;
                io.sentry.transport.f_2 transport = (io.sentry.transport.f_2) argument;
                int coreStaticInit = io.sentry.android.core.a_2.H;
                coreIntegration.getClass();
                // D takes transport.i() before E is set to false, so the two updates happen in
                // that order on this thread.
                coreIntegration.D = transport.i();
                coreIntegration.E.set(false);
                return;
            case 27:
                io.sentry.android.core.b_2 activityIntegration = (io.sentry.android.core.b_2) target;
                Activity activity = (Activity) argument;
                activityIntegration.a_6.a.c(activity);
                return;
            case 28:
                recordBreadcrumb();
                return;
            // Reached by kinds 2 and 5 and by any value outside 0..28, not just 29.
            default:
                io.sentry.android.core.internal.util.l_2 framesTracker = (io.sentry.android.core.internal.util.l_2) target;
                ILogger iLogger = (ILogger) argument;
                int framesStaticInit = io.sentry.android.core.internal.util.l_2.L;
                framesTracker.getClass();
                try {
                    // Choreographer.getInstance() throws on a thread without a Looper. Such
                    // failures are logged at ERROR and F keeps its previous value, so this branch
                    // succeeds only on a looper thread.
                    framesTracker.F = Choreographer.getInstance();
                    return;
                } catch (Throwable throwable) {
                    iLogger.b(io.sentry.x2_2.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", throwable);
                    return;
                }
        }
    }
}
