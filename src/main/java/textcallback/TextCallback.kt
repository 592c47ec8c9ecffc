/*
 * Single-method callback, usable as a lambda, that receives a text string.
 */
package textcallback

import qm.BaseCallback

internal fun interface TextCallback : BaseCallback {
    fun onText(text: String)
}
