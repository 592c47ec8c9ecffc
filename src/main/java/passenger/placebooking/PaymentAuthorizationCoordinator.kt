package passenger.placebooking

import routing.PaymentAuthorizationRouter

/** The flow that a payment authorization screen belongs to, which routes it on. */
interface PaymentAuthorizationCoordinator : PaymentAuthorizationRouter
