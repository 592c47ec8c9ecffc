package model

/** A reason the passenger gives, as the waiting-confirmation sheets hand it on. */
typealias CancellationReason = domain.DomainCancellationReason
