/*
 * Listens for child fragments attaching to a FragmentManager on behalf of a ChildFragmentHost.
 * When the attached fragment's tag was waiting in the host's pending tags, that tag is consumed
 * and the host's observer is added to the fragment's lifecycle. The tag is then removed from the
 * host's tag map in every case.
 */
package app.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ChildFragmentRemover implements FragmentOnAttachListener {
    public final ChildFragmentHost owner;
    public ChildFragmentRemover(ChildFragmentHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment fragment) {
  Intrinsics.checkNotNullParameter(owner, "this$0");
  Intrinsics.checkNotNullParameter(fragment, "childFragment");
  ChildFragmentHost host=owner;
    // remove returns true only when the tag was present, so the observer is added once per pending
    // entry.
    if (TypeIntrinsics.asMutableCollection(host.pendingTags).remove(fragment.getTag())) {
      fragment.getLifecycle().addObserver(host.observer);
    }
    LinkedHashMap tagMap= host.tagMap;
    TypeIntrinsics.asMutableMap(tagMap);
    tagMap.remove(fragment.getTag());
    return;
    }
}
