/*
 * Copies every value LiveData delivers into a Compose MutableState, so each emission becomes a
 * state write that composables observe.
 */
package app.liveevent;

import androidx.lifecycle.Observer;

import androidx.compose.runtime.MutableState;

public final class LiveDataForwarder<T> implements Observer<T> {
    public final MutableState target;

    public LiveDataForwarder(MutableState target) {
        this.target = target;
    }

    @Override
    public final void onChanged(T value) {
        this.target.setValue(value);
    }
}
