package app.banner

/** The messenger that refresh requests travel through, under the name the Pair & Pay destination takes it. */
typealias ProfileRefreshSource = profilerefresh.ProfileRefreshSource
