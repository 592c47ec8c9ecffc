package location2

/** Handed to the prebooking's flight info, which calls none of its members. */
interface UiHelper
