package eu

import org.json.JSONObject

/** The payment gateway that tokenises the cards Google Pay hands over. */
object PaymentGateway {
    val NAME = "stripe"
}

/** How Google Pay tokenises a card: through [PaymentGateway], for the account of [publishableKey]. */
class TokenizationSpecificationBuilder(private val publishableKey: String) {
    fun build(): JSONObject = JSONObject().put("type", "PAYMENT_GATEWAY").put(
        "parameters", JSONObject().put("gateway", PaymentGateway.NAME).put("${PaymentGateway.NAME}:publishableKey", publishableKey)
    )
}
