package messaging

/** The profile refresh requests, a messenger, under the package that the history's vehicle list imports. */
typealias ProfileRefreshSource = profilerefresh.ProfileRefreshSource
