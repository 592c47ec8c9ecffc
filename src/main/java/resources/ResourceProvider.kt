package resources

/** Access to the app's resources, handed through view-model factories to the screens that hold it. */
interface ResourceProvider
