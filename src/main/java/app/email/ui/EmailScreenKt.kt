/*
 * Shows an email entry screen. EmailScreen reads the view model's LiveData and state holders,
 * wraps them in the app theme and passes plain values to EmailContent, which holds no state of its
 * own. EmailContent places an email field, an optional message, an optional primary button and a
 * secondary button inside a non-scrolling scaffold that shows the loading and sending states. When
 * a banner exists, the primary button's visibility decides how it is drawn: as a full banner card,
 * or as a confirm icon next to the banner's message text.
 */
package app.email.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.theme.ProvideTheme
import app.ui.components.FormInputErrorField
import app.ui.components.MessageBannerCard
import app.ui.components.PrimaryButton
import app.ui.components.ScreenScaffold
import app.ui.components.SecondaryButton
import app.ui.state.ActionButtonModel
import app.ui.state.ContentField
import app.ui.state.MessageBanner
import app.ui.state.ScreenState
import com.belronex.taxis1010.R

@Composable
fun EmailScreen(
    viewModel: EmailViewModel
) {
    // Each observed value needs an initial value for frames before the LiveData first emits: false
    // for the flags, a default ScreenState here, and blank buttons with empty click handlers
    // below.
    val isLoading by viewModel.loading.observeAsState(false)
    val isSending by viewModel.sending.observeAsState(false)
    val screenState by viewModel.screenState.observeAsState(ScreenState())
    // The banner and the email field are not observed like the values above; their current values
    // are read through .value when EmailContent is called.
    val messageBanner = viewModel.messageBanner
    val primaryButtonConfig by viewModel.primaryButton.observeAsState(ActionButtonModel("", onClick = {}))
    val secondaryButtonConfig by viewModel.secondaryButton.observeAsState(ActionButtonModel("", onClick = {}))
    val emailField = viewModel.emailField
    ProvideTheme {
        EmailContent(
            isLoading,
            isSending,
            screenState,
            emailField.value,
            messageBanner.value,
            primaryButtonConfig,
            secondaryButtonConfig,
        )
    }
}

@Composable
fun EmailContent(
    isLoading: Boolean,
    isSending: Boolean,
    screenState: ScreenState,
    emailField: ContentField,
    messageBanner: MessageBanner?,
    primaryButtonConfig: ActionButtonModel,
    secondaryButtonConfig: ActionButtonModel,
) {
    // With scrolling off, the field, message and buttons must fit in the visible area.
    ScreenScaffold(
        isScrollable = false,
        isSending = isSending,
        isLoading = isLoading,
        screenState = screenState,
    ) {
        Column {
            FormInputErrorField(
                modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding),
                enabled = true,
                field = emailField,
                focusRequester = FocusRequester(),
            )
            // The banner section appears only when a banner exists, and it always ends with a
            // section gap before the buttons.
            if (messageBanner != null) {
                // A visible primary button gets the full card, with no line limit, a transparent
                // background and no icon.
                if (primaryButtonConfig.isVisible) {
                    Spacer(Modifier.height(AppDimens.sectionSpacing))
                    MessageBannerCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.horizontalPadding),
                        banner = messageBanner,
                        maxLines = Int.MAX_VALUE,
                        backgroundColor = Color.Transparent,
                        showIcon = false,
                    )
                } else {
                    // With the primary button hidden, only the banner's message is shown; a null
                    // message leaves nothing but the trailing gap.
                    val message = messageBanner.content.message
                    if (message != null) {
                        Spacer(Modifier.height(AppDimens.messageTopSpacing))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = AppDimens.horizontalPadding),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon has no content description, so accessibility services skip
                            // it and read only the text beside it.
                            Image(
                                painter = painterResource(R.drawable.ic_confirm),
                                contentDescription = null,
                            )
                            // The start padding keeps the message apart from the icon by the
                            // theme's icon-to-text spacing.
                            Text(
                                text = message,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = AppDimens.iconTextSpacing),
                                color = MaterialTheme.colors.primary,
                                style = PassengerTheme.typography.body,
                            )
                        }
                    }
                }
                Spacer(Modifier.height(AppDimens.sectionSpacing))
            }
            // The primary button is only shown when its model is visible.
            if (primaryButtonConfig.isVisible) {
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.horizontalPadding),
                    primaryButtonConfig,
                )
                // This gap is added only with the primary button, so hiding the button leaves no
                // empty space above the secondary one.
                Spacer(Modifier.height(AppDimens.sectionSpacing))
            }
            // The secondary button is always placed; only its model decides its label and click
            // action.
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.horizontalPadding),
                secondaryButtonConfig,
            )
        }
    }
}
