package ve

/** A way to pay that a payment service offers on this device, such as Google Pay. */
interface PaymentOption

/** Paying with Google Pay, offered when the device is ready to pay with it. */
class GooglePayPaymentOption : PaymentOption
