package app.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i_2;
import androidx.fragment.app.x_2;

import c00.d0_2;
import c00.j_2;

import java.util.LinkedHashMap;

/**
 * Fires when a child fragment is attached; drops its tag from the host's pending set and tag map.
 */
public final class ChildFragmentRemover implements x_2 {
    public final ChildFragmentHost owner;
    public ChildFragmentRemover(ChildFragmentHost owner) {
        this.owner = owner;
    }

    @Override
    public final void a(FragmentManager manager, i_2 fragment) {
  j_2.f(owner, "this$0");
  j_2.f(fragment, "childFragment");
  ChildFragmentHost host=owner;
    // The lifecycle observer is added only if the tag was still pending, so each tag registers it
    // at most once.
    if (d0_2.a(host.pendingTags).remove(fragment.getTag())) {
      fragment.getLifecycle().a(host.observer);
    }
    LinkedHashMap tagMap= host.tagMap;
    d0_2.b(tagMap);
    tagMap.remove(fragment.getTag());
    return;
    }
}
