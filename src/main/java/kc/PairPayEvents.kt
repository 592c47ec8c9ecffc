package kc

/** The passenger submitted a Pair & Pay code. */
object SubmitPairCodeEvent

/** The passenger asked for the Pair & Pay code's ride again. */
object ResendPairCodeEvent
