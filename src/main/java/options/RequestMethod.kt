package options

/** The HTTP method a built request is sent with. */
interface RequestMethod
