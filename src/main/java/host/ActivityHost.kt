package host

/**
 * The activity host under its second package name; see [activityhost.ActivityHost].
 */
typealias ActivityHost = activityhost.ActivityHost
