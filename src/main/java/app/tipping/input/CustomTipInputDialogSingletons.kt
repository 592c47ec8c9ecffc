/*
 * Holds the tip field's placeholder composable in one object, so every recomposition passes the
 * same lambda instance.
 */
package app.tipping.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R

internal object CustomTipInputDialogSingletons {
    val tipFieldLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.elnoVia_screen_custom_tip_input))
    }
}
