package jc

/** What the history tabs tell the app's messenger: a tab was refreshed, a ride was tapped. */
sealed interface BookingRefreshRequest { data object Refresh : BookingRefreshRequest }

sealed interface BookingTrackingRequest { data object TrackSelection : BookingTrackingRequest }

sealed interface ActiveRefreshRequest { data object Refresh : ActiveRefreshRequest }

sealed interface UpcomingRefreshRequest { data object Refresh : UpcomingRefreshRequest }

sealed interface UpcomingTrackingRequest { data object TrackSelection : UpcomingTrackingRequest }
