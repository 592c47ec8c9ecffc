package ve

/** A way to pay that a payment service offers on this device, such as Google Pay. */
interface PaymentOption
