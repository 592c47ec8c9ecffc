package errors

/** An error shown with the generic message. */
class ErrorMessage
