package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.belronex.taxis1010.R

/**
 * An onboarding step: its header, then its content, in one padded column. The header is a
 * compiled composable lambda, so it is invoked with the composer and no change flags.
 */
@Composable
fun OnboardingScreen(headerContent: ComposableLambda, contentContent: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.padding_default))) {
        headerContent.invoke(this, currentComposer, 0)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_medium)))
        contentContent()
    }
}
