package profile

/** A source of user-profile refreshes, handed through view-model factories to the screens that hold it. */
interface ProfileRefreshSource
