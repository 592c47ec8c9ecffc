package app.messages

/** The banners of saving names, sent through the app's messenger. */
object NamesSavingMessage

object NamesSavedMessage

object NamesSaveFailedMessage

object RetryRequestedMessage
