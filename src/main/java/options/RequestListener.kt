package options

/** Told of a built request's progress. */
interface RequestListener
