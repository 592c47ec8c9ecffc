package livelocation

/**
 * The user's last choice about sharing their live location; UNSET until they make one.
 */
enum class LiveLocationStoredStatus { SHARING, STOPPED, UNSET }
