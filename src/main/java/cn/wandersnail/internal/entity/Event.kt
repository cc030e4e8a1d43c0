package cn.wandersnail.internal.entity

/**
 * A one-time happening carried by LiveData: its content is handed out once, so an observer that
 * comes back (e.g. after a rotation) does not act on it again.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** Returns the content and marks it handled, or null when it was handled before. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
