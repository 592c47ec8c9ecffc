package app.liveevent;

import androidx.lifecycle.Observer;

import r0.k1_2;

/**
 * Passes every value it observes straight to target, so target always holds the latest emitted
 * value.
 */
public final class LiveDataForwarder<T> implements Observer<T> {
    public final k1_2 target;

    public LiveDataForwarder(k1_2 target) {
        this.target = target;
    }

    @Override
    public final void onChanged(T value) {
        this.target.setValue(value);
    }
}
