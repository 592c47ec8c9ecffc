/*
 * Callbacks that a caller uses to show loading, hide it, or report an error.
 */
package app.callbacks

interface ProgressListener {
    fun showLoading()
    fun hideLoading()
    fun showError()
}
