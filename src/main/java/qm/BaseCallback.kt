package qm

/**
 * Common type of the app's single-method callbacks, such as textcallback.TextCallback.
 */
interface BaseCallback
