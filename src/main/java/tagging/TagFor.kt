/*
 * Gives any object's log tag from logTag, as tags.TAG does.
 */
package tagging

import app.util.logTag

fun tagFor(owner: Any): String = logTag(owner)
