package profile

/**
 * Which profile a refresh request is for.
 */
enum class ProfileType { USER_PROFILE }
