package app.callback

/**
 * Maps one value to another; FunctionAdapter applies it to doubles.
 */
interface ValueMapper : (Any?) -> Any?
