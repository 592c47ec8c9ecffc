package userprofile

/** The profile host and router under the package that some callers import. */
typealias UserProfileHost = profile.UserProfileHost

typealias UserProfileRouter = profile.UserProfileRouter
