/*
 * Builds a saved-state Bundle on demand from one of three sources chosen by kind: a map of value
 * lists, a delegated v0_2 conversion, or a NavHostFragment's graph id.
 */
package app.platform;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

// Saves state for one of several owners; kind picks which.
public final class BundleProvider implements j5.b_2.b_3 {
    public final int kind;
    public final Object source;

    public BundleProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Bundle a() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                Map<String, List<Object>> savedValues = ((b1.i_2) obj).b();
                Bundle bundle = new Bundle();
                for (Map.Entry next : savedValues.entrySet()) {
                    String str = (String) next.getKey();
                    List list = (List) next.getValue();
                    // A list that is already an ArrayList is stored as is; any other List is
                    // copied into a new ArrayList because putParcelableArrayList takes that type.
                    bundle.putParcelableArrayList(str, list instanceof ArrayList ? (ArrayList) list : new ArrayList((Collection) list));
                }
                return bundle;
            case 1:
                return androidx.lifecycle.v0_2.a((androidx.lifecycle.v0_2) obj);
            // Every kind other than 0 and 1 reaches this branch.
            default:
                NavHostFragment navHostFragment = (NavHostFragment) obj;
                Bundle bundle2 = Bundle.EMPTY;
                int graphId = navHostFragment.y;
                // A graph id of 0 means none is set and returns the shared Bundle.EMPTY. Any other
                // id, say 42, yields a one-entry bundle under the navigation graph-id key.
                if (graphId != 0) {
                    bundle2 = BundleKt.bundleOf(new Pair<>("android-support-nav:fragment:graphId", Integer.valueOf(graphId)));
                }
                return bundle2;
        }
    }
}
