/*
 * Fixed JSON arrays listing the accepted card authentication methods and card networks.
 */
package payment2

import org.json.JSONArray

object PaymentConfig {

    val allowedAuthMethods: JSONArray = JSONArray()
        .put("PAN_ONLY")
        .put("CRYPTOGRAM_3DS")

    val allowedCardNetworks: JSONArray = JSONArray()
        .put("AMEX")
        .put("DISCOVER")
        .put("JCB")
        .put("MASTERCARD")
        .put("VISA")
}
