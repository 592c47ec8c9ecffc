package options

/** Handles the response to a built request. */
interface ResponseHandler
