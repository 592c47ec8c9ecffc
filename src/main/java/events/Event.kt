package events

/**
 * A value handed out once: the first [getContentIfNotHandled] returns it, later ones return null.
 */
open class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content

    /** [getContentIfNotHandled] under the name the address searches call. */
    @JvmName("contentIfNotHandled")
    fun getContent(): T? = getContentIfNotHandled()

    /** [getContentIfNotHandled] as the property the prebooking confirmation's searches read. */
    val contentIfNotHandled: T?
        @JvmName("readContentIfNotHandled") get() = getContentIfNotHandled()
}

/** The analytics event of an error shown to the passenger. */
object ErrorShownEvent

/** The analytics event of the prebooking's date and time step shown. */
object PreBookDateTimePickerShown
