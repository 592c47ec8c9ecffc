package features

/** The app's feature switches, as the vehicle lists are handed them. */
interface FeatureFlags
