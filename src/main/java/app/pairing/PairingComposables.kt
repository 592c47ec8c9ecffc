/*
 * Holds two composable lambdas built once in this object: a text label read from a string resource
 * and a pairing icon.
 */
package app.pairing

import com.belronex.taxis1010.R
import r0.k_2

// Shared composable lambdas: the pairing code field label and the pairing icon.
object PairingComposables {

    val codeFieldContent = z0.a_2(1365375928, { composer: k_2, _: Int ->
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.pair_pay_code_field_input),
        )
    }, false)

    /**
     * contentDescription is null, so accessibility services pass over the icon.
     */
    val iconContent = z0.a_2(-769034823, { composer: k_2, _: Int ->
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_pairing),
            contentDescription = null,
        )
    }, false)
}
