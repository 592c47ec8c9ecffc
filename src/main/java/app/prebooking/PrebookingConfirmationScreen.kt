/*
 * Draws a prebooking confirmation as a bottom sheet over a dimmed backdrop, driven by LiveData on
 * PrebookingViewModel. PrebookingConfirmationScreen observes the view model and hands plain values
 * to PrebookingConfirmationContent. That content picks a loading, summary or header-only view, and
 * SheetHeader draws the title and close icon. A tap on the backdrop and a tap on the close icon
 * both end in viewModel.onConfirm, through ClickAction and SubmitAction.
 */
package app.prebooking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.bookingsummary.BookingSummary
import app.ui.components.IconBanner
import app.ui.components.TripActionButtons
import app.ui.components.ActionButtonModel
import app.email.AddressUiModel
import app.theme.AppDimens
import app.theme.PassengerAppColors
import app.theme.PassengerAppTypography
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import prebooking.PrebookingViewModel

@Composable
fun PrebookingConfirmationScreen(viewModel: PrebookingViewModel, onLayout: () -> Unit) {
    // Each observeAsState default shows until its LiveData first emits: not loading, not
    // cancelled, an empty title, a default AddressUiModel, and buttons with empty labels whose
    // actions do nothing.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isCancelled by viewModel.isCancelled.observeAsState(false)
    val title by viewModel.title.observeAsState("")
    val address by viewModel.address.observeAsState(AddressUiModel())
    val primaryButton by viewModel.primaryButton.observeAsState(ActionButtonModel("", action = NoOpAction))
    val secondaryButton by viewModel.secondaryButton.observeAsState(ActionButtonModel("", action = NoOpCallback))
    // onGloballyPositioned can fire again whenever the sheet's position or size changes, so
    // onLayout may run many times rather than once.
    val layoutModifier = Modifier.onGloballyPositioned { onLayout() }
    // Remembered so the same source survives recomposition; with indication set to null below, the
    // backdrop shows no ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }
    // Only the top corners are rounded, with radius PADDING_SMALL, because the sheet rests against
    // the bottom edge of the screen.
    val sheetShape = RoundedCornerShape(
        topStart = AppDimens.PADDING_SMALL,
        topEnd = AppDimens.PADDING_SMALL,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    PassengerTheme {
        // Dimmed backdrop filling the screen; the sheet sits at its bottom
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickAction(viewModel)
                )
        ) {
            // The weighted spacer takes all the height the sheet does not use, which pushes the
            // sheet to the bottom.
            Spacer(Modifier.weight(1f))
            // layoutModifier goes on the sheet only, so onLayout follows the sheet and not the
            // full-screen backdrop; the background comes before the content's own padding, so it
            // fills the padded area too.
            PrebookingConfirmationContent(
                modifier = layoutModifier
                    .background(MaterialTheme.colors.surface, sheetShape)
                    .align(Alignment.End),
                showLoading = isLoading,
                showCancelled = isCancelled,
                title = title,
                summary = address,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
                onClose = SubmitAction(viewModel)
            )
        }
    }
}

@Composable
fun SheetHeader(text: String, onClose: () -> Unit) {
    // The title spans from the parent's start to the close icon's start with fillToConstraints
    // width, so a long title wraps before the icon instead of running under it.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (titleRef, closeRef) = createRefs()
        Text(
            text = text,
            modifier = Modifier.constrainAs(titleRef, ConstraintBlockStart(closeRef)),
            style = PassengerAppTypography.heading2,
            color = PassengerAppColors.current.textPrimary
        )
        Box(
            modifier = Modifier
                .constrainAs(closeRef, ConstraintBlockEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = AppDimens.ICON_RIPPLE_RADIUS),
                    role = Role.Button,
                    onClick = onClose
                )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                tint = PassengerAppColors.current.iconPrimary
            )
        }
    }
}

/**
 * Takes every value as a parameter and reads no view model, so it can be shown with fixed data;
 * onClose does nothing unless a caller supplies it.
 */
@Composable
fun PrebookingConfirmationContent(
    modifier: Modifier = Modifier,
    showLoading: Boolean,
    showCancelled: Boolean,
    title: String,
    summary: AddressUiModel,
    primaryButton: ActionButtonModel,
    secondaryButton: ActionButtonModel,
    onClose: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .padding(
                start = AppDimens.PADDING_MEDIUM,
                top = AppDimens.PADDING_LARGE,
                end = AppDimens.PADDING_MEDIUM,
                bottom = AppDimens.PADDING_MEDIUM
            )
            // Disabled clickable with an empty action
            .clickable(enabled = false) {}
    ) {
        // Together with the top padding, this puts the header two PADDING_LARGE steps below the
        // sheet's top edge.
        Spacer(Modifier.height(AppDimens.PADDING_LARGE))
        SheetHeader(text = title, onClose = onClose)
        Spacer(Modifier.height(AppDimens.PADDING_SMALL))

        // Loading takes precedence; a cancelled prebooking shows only the header.
        if (showLoading) {
            // Centred horizontally, with padding_large from the dimension resources above and
            // below it.
            IconBanner(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_large))
                    .align(Alignment.CenterHorizontally)
            )
        } else if (!showCancelled) {
            // Scrolls when the summary and buttons are taller than the space the sheet gets, with
            // SPACING_ITEMS between items.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppDimens.SPACING_ITEMS)
            ) {
                BookingSummary(summary = summary)
                // primaryButton is shown as the edit button and secondaryButton as the
                // add-to-calendar button.
                TripActionButtons.showActionButtons(editButton = primaryButton, addToCalendarButton = secondaryButton)
            }
        }
    }
}
