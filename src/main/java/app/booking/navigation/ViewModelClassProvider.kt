package app.booking.navigation

/** What a flow's view model is opened with, passed on as the flow's navigation parameters. */
interface ViewModelClassProvider
