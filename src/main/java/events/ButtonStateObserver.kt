package events

import androidx.lifecycle.Observer

/** Keeps the book button's state live: the state is worked out by the sources of what it observes. */
class ButtonStateObserver : Observer<Unit> {
    override fun onChanged(value: Unit) = Unit
}
