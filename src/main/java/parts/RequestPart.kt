package parts

/** One part of a multipart request body. */
interface RequestPart
