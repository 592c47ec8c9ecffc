package app.booking

/** The profile refresh requests of [profilerefresh.ProfileRefreshSource], under the package that the address view models import. */
typealias ProfileRefreshSource = profilerefresh.ProfileRefreshSource
