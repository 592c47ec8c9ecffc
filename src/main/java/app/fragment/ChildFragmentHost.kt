package app.fragment

import androidx.lifecycle.LifecycleObserver

/**
 * Keeps the tags of child fragments that are still to be attached: [observer] goes on the
 * lifecycle of each pending child once it attaches, and [tagMap] holds what waits per tag.
 */
class ChildFragmentHost(@JvmField val observer: LifecycleObserver) {
    @JvmField
    val pendingTags: MutableSet<String?> = LinkedHashSet()

    @JvmField
    val tagMap: LinkedHashMap<String?, Any?> = LinkedHashMap()
}
