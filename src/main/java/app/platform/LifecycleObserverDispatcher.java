/*
 * Turns lifecycle events into actions for one of three targets chosen by kind. It disposes a
 * CloseHandler on destroy, marks a fragment navigation entry's transition complete when its
 * fragment is destroyed, or sets a saved-state flag on start and stop. Every branch ignores events
 * other than the ones it names.
 */
package app.platform;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

// Reacts to lifecycle events for one of several owners; kind picks which.
public final class LifecycleObserverDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleObserverDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CloseHandler closeHandler = (CloseHandler) target;
                // Only ON_DESTROY disposes. The observer is not removed here, so later events
                // still arrive and do nothing.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    closeHandler.dispose();
                }
                return;
            case 1:
                x4.p0_2 navigator = (androidx.navigation.fragment.a_2) target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Kind 1 expects owner to be the fragment type androidx.fragment.app.i_2; the
                    // cast fails for any other owner.
                    androidx.fragment.app.i_2 fragment = (androidx.fragment.app.i_2) owner;
                    Object lastMatch = null;
                    // The loop keeps scanning after a match, so when several entries share the
                    // fragment's tag the last one wins. With no match, entry stays null and
                    // nothing is marked.
                    for (Object candidate : (Iterable) navigator.b().f.getValue()) {
                        if (Objects.equals(((x4.k_2) candidate).B, fragment.getTag())) {
                            lastMatch = candidate;
                        }
                    }
                    x4.k_2 entry = (x4.k_2) lastMatch;
                    if (entry != null) {
                        // Level 2 is Log.VERBOSE, which matches the Log.v call below.
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + owner + " lifecycle reaching DESTROYED");
                        }
                        navigator.b().b(entry);
                    }
                }
                return;
            default:
                j5.b_2 savedStateRegistry = (j5.b_2) target;
                // This branch sets f to true on ON_START and to false on ON_STOP; ON_RESUME,
                // ON_PAUSE and other events leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistry.f = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistry.f = false;
                }
                return;
        }
    }
}
