/*
 * Renders the waiting state shown while a driver is being assigned. It stacks a headline, a wait
 * message that animates when its text changes, a step indicator and a full-width trip details
 * button in one column, with equal spacing between them. All content comes from parameters, so the
 * caller owns the state and decides when steps advance or when details finish loading.
 */
package app.ride.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belronex.taxis1010.R
import components.PrimaryButton
import buttons.ButtonState
import theme.AppTheme
import theme.Dimens

@Composable
internal fun AssigningDriverContent(
	title: String,
	waitMessageText: String,
	currentStep: Int,
	stepCount: Int,
	isDetailsLoading: Boolean,
	onTripDetailsClick: () -> Unit,
) {
	Column(
		modifier = Modifier.fillMaxWidth()
	) {
		Text(
			text = title,
			style = AppTheme.typography.headline,
			color = MaterialTheme.colors.onSurface,
		)
		Spacer(
			modifier = Modifier.height(Dimens.itemSpacing)
		)
		// Keyed on the message text, so a new string animates in rather than replacing the old one
		// at once. An equal string starts no transition.
		AnimatedContent(
			targetState = waitMessageText,
			label = "",
		) { message ->
			Text(text = message)
		}
		Spacer(
			modifier = Modifier.height(Dimens.itemSpacing)
		)
		StepIndicator(
			modifier = Modifier.fillMaxWidth(),
			currentStep = currentStep,
			stepCount = stepCount
		)
		Spacer(
			modifier = Modifier.height(Dimens.itemSpacing)
		)
		PrimaryButton(
			modifier = Modifier.fillMaxWidth(),
			state = ButtonState(
				text = stringResource(R.string.assigning_driver_trip_details_button),
				// The button stays disabled while the details are loading
				enabled = !isDetailsLoading,
				onClick = onTripDetailsClick,
			),
		)
	}
}
