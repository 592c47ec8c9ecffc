/*
 * Parcelable view state that carries a map from string keys to Bundles alongside the superclass
 * state. writeToParcel writes the super state, the entry count, the key array and the Bundle
 * array, in that order. The parcel constructor reads them back in the same order into a
 * SimpleArrayMap.
 */
package ui.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * A ClassLoaderCreator, so a class loader supplied by the framework reaches the superclass
     * constructor; the one-argument form passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // readStringArray and readTypedArray fill arrays of a given length, so the count must be
        // read first and must match what writeToParcel wrote.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);

        // Keys and Bundles pair up by index; if a key repeats, it keeps the last Bundle read.
        for(int i = 0; i < size; ++i) {
            this.states.put(keys[i], states[i]);
        }

    }

    @Override
    public String toString() {
        String hash = Integer.toHexString(System.identityHashCode(this));
        return "ExtendableSavedState{" + hash + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];

        // Taking keys and values by the same index keeps each key lined up with its Bundle in the
        // two parallel arrays that the constructor pairs again.
        for(int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public ExtendableSavedState() {
        super((Parcelable) null);
        // This constructor always fails.
        throw null;
    }
}
