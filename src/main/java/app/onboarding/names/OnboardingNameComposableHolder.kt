/*
 * Holds one reusable composable lambda that draws the onboarding profile-setup header (title and
 * subtitle strings) through FavouriteHeader inside a ColumnScope; OnboardingNameScreen passes it
 * as its headerContent.
 */
package app.onboarding.names

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose.FavouriteHeader
import com.belronex.taxis1010.R

object OnboardingNameComposableHolder {
    @JvmField
    val screenLambda = composableLambdaInstance(-1474139831, false, OnboardingScreenLambda)

    private object OnboardingScreenLambda :
        Function3<ColumnScope, Composer?, Int, Unit> {
        override fun invoke(columnScope: ColumnScope, composer: Composer?, int1: Int) {
            // The header is skipped only when the masked change flags match and the composer
            // allows skipping; otherwise it is drawn again.
            if (int1 and 0b1010001 == 0b10000 && composer!!.skipping) {
                composer.skipToGroupEnd()
            } else {
                FavouriteHeader.showHeader(
                    R.string.onboarding_profile_setup_title,
                    R.string.onboarding_profile_setup_subtitle,
                    composer,
                    54,
                    0,
                )
            }
        }
    }

}
