package requests

/** A request as a request builder makes it. */
interface Request
