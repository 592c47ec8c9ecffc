package banner

/** The banner of an error shown to the passenger. */
enum class ErrorMessage { GENERIC }

/** The banner asking what is shown to be read again. */
enum class RefreshMessage { REFRESH }
