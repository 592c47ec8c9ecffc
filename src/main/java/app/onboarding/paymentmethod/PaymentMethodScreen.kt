/*
 * Draws the onboarding payment method step from three LiveData of
 * OnboardingPaymentMethodViewModel: the option rows, the skip button and a loading value. Each is
 * observed as Compose state, so any value the view model posts redraws the column. Rows are built
 * from CardItem values, and clicking a row runs its cardAction. The skip button appears only once
 * an event carrying it has been posted, and it runs the action that button holds.
 */
package app.onboarding.paymentmethod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R
import theme.PassengerAppTheme

/**
 * The payment method step: the options as rows, each choosing itself when clicked, and the skip
 * button once the fragment has published it.
 */
@Composable
fun PaymentMethodScreen(viewModel: OnboardingPaymentMethodViewModel) {
    // Starts as an empty list, so no rows are drawn until the view model posts its options.
    val options by viewModel.paymentMethodOptions.observeAsState(emptyList())
    // Null until an event is posted, and while null nothing is drawn below the rows.
    val skipButton by viewModel.events.observeAsState()
    // Starts at 0, so the progress bar stays hidden until a positive value arrives.
    val loading by viewModel.loading.observeAsState(0)

    // The background is applied before scrolling and padding, so it fills the whole screen while
    // the padded content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PassengerAppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.padding_default))
    ) {
        Text(
            text = stringResource(R.string.onboarding_payment_methods_title),
            style = PassengerAppTheme.typography.title
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_default)))
        // Any value above zero shows the bar, for example 1 or 2; 0 or below hides it.
        if (loading > 0) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        options.forEach { CardRow(it) }
        // Both the button's text and its click come from the posted event; the test tag lets UI
        // tests find the button.
        skipButton?.let { button ->
            TextButton(
                onClick = button.action,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("OnboardingPaymentMethodSkipButton")
            ) {
                Text(text = button.buttonText)
            }
        }
    }
}

@Composable
private fun CardRow(item: CardItem) {
    // Clickable comes before padding, so the 12 dp above and below the content also react to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = item.cardAction)
            .padding(vertical = 12.dp)
            .testTag("PaymentMethodOption"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn from its res alone, at a fixed 32 dp.
        Image(painter = painterResource(item.icon.res), contentDescription = null, modifier = Modifier.size(32.dp))
        // Weight 1f gives the text column all the width the two icons leave, which pushes the
        // action icon to the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = item.tag, style = PassengerAppTheme.typography.body.copy(color = PassengerAppTheme.colors.textPrimary))
            // Title and subtitle are left out when null, so a row may show only its tag.
            item.title?.let { Text(text = it, style = PassengerAppTheme.typography.body) }
            item.subtitle?.let { Text(text = it, style = PassengerAppTheme.typography.body) }
        }
        // Drawn at 16 dp with no click of its own, so taps on it reach the row's cardAction.
        Image(painter = painterResource(item.action.res), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
