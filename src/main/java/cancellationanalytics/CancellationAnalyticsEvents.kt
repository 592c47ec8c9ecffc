package cancellationanalytics

import model.ScreenParams

/** A cancellation sheet was loaded for these params. */
data class ReasonScreenLoadedEvent(val params: ScreenParams)

/** The reason list was shown. */
object ReasonListScreenEvent

/** The typed-reason sheet was shown. */
object CustomReasonScreenEvent
