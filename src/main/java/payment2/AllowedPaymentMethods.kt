package payment2

import org.json.JSONArray
import org.json.JSONObject

/**
 * The payment methods a Google Pay request allows: cards of [PaymentConfig]'s networks and auth
 * methods, with a billing address when [billingAddressRequired], [cardParameters] added to the
 * card's parameters, and how the card is tokenised when [tokenizationSpecification] is given.
 */
fun buildAllowedPaymentMethods(
    billingAddressRequired: Boolean?,
    cardParameters: JSONObject?,
    tokenizationSpecification: JSONObject?,
): JSONArray {
    val parameters = JSONObject()
        .put("allowedAuthMethods", PaymentConfig.allowedAuthMethods)
        .put("allowedCardNetworks", PaymentConfig.allowedCardNetworks)
    billingAddressRequired?.let { parameters.put("billingAddressRequired", it) }
    cardParameters?.let { extra -> extra.keys().forEach { parameters.put(it, extra.get(it)) } }
    val card = JSONObject().put("type", "CARD").put("parameters", parameters)
    tokenizationSpecification?.let { card.put("tokenizationSpecification", it) }
    return JSONArray().put(card)
}
