package app.ui.state

/** The profile's screen models under the package that the email screen imports. */
typealias ActionButtonModel = app.uimodel.ActionButtonModel

typealias ContentField = app.uimodel.ContentField

typealias ScreenState = app.uimodel.ScreenState

/** A banner under a form: its content's message. */
data class MessageBanner(val content: Content) {
    data class Content(val message: String?)
}
