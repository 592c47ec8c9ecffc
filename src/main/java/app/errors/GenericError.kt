package app.errors

/**
 * A failure that the screen reports without a reason of its own.
 */
class GenericError
