/*
 * Builds the delivery order form screen in Jetpack Compose and passes data down one way.
 * DeliveryOrderScreen reads the view model's state flow and three LiveData loading flags. It hands
 * them through DeliveryFormScaffold, which wraps the toolbar screen, into DeliveryFormContent.
 * That composable lays out the address and text fields, the schedule section, an optional payment
 * section and the confirm button. Input comes back only as view model calls: the toolbar arrow
 * calls onBackClicked and the schedule button calls onConfirmClicked. The composables keep no form
 * state of their own beyond remembered focus requesters.
 */
package app.deliveryorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import paymentmethodlist.TripViewStateData
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.AppButton
import app.ui.components.AppToolbarScreen
import app.ui.components.ToolbarFocusableFormInputField
import app.ui.components.ToolbarFormInputField
import app.ui.components.ToolbarNonStandardButton
import app.ui.components.TripCurrentPaymentMethodSection
import app.ui.model.ActionButtonModel
import app.ui.model.ContentField
import app.ui.model.ScreenState
import app.toolbar.NavigationButton
import com.belronex.taxis1010.R

@Composable
fun DeliveryOrderScreen(viewModel: DeliveryOrderViewModel) {
    // collectAsState with no initial value reads the StateFlow's current value, so viewState is
    // present from the first frame and each new state emitted causes a recomposition.
    val viewState by viewModel.viewState.collectAsState()
    // These LiveData flags read as false until each LiveData first emits a value.
    val isBookButtonLoading by viewModel.isBookButtonLoading.observeAsState(initial = false)
    val isPaymentLoading by viewModel.isPaymentLoading.observeAsState(initial = false)
    val isConfirmationLoading by viewModel.isConfirmationLoading.observeAsState(initial = false)

    PassengerTheme {
        // Each LiveData flag feeds one scaffold flag: book-button loading to showHeader, payment
        // loading to showBody and confirmation loading to showFooter. The schedule button's isBusy
        // instead reads viewState.isBookButtonLoading, which is a separate value from the LiveData
        // of the same name.
        DeliveryFormScaffold(
            showHeader = isBookButtonLoading,
            showBody = isPaymentLoading,
            showFooter = isConfirmationLoading,
            toolbar = ScreenState(
                title = stringResource(R.string.delivery_form_title),
                navigationButton = NavigationButton(
                    icon = R.drawable.ic_arrow_left,
                    onClick = { viewModel.onBackClicked() }
                )
            ),
            pickupAddress = viewState.pickupAddress,
            deliveryAddress = viewState.deliveryAddress,
            orderReference = viewState.orderReference,
            currentPaymentMethod = viewState.currentPaymentMethod,
            name = viewState.name,
            schedule = viewState.schedule,
            scheduleButton = ActionButtonModel(
                text = stringResource(R.string.delivery_form_confirmation_link),
                isBusy = viewState.isBookButtonLoading,
                action = { viewModel.onConfirmClicked() }
            )
        )
    }
}

@Composable
fun DeliveryScheduleSection(
    modifier: Modifier = Modifier,
    model: DeliveryScheduleModel,
) {
    // When isVisible is false the whole section, its button included, is left out of the layout.
    if (model.isVisible) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The prebook label appears only when a date is set. With scheduledDate null, the
            // section shows just the ASAP line and the button. With a date, the label sits above
            // the date line.
            model.scheduledDate?.let {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.delivery_form_prebook_state),
                    style = PassengerTheme.typography.paragraph,
                    color = PassengerTheme.colors.textActive,
                )
            }
            // The bold line always appears and shows the date, or the ASAP text when there is no
            // date.
            Text(
                modifier = Modifier,
                text = model.scheduledDate ?: stringResource(R.string.delivery_form_asap_state),
                style = PassengerTheme.typography.paragraphBold,
                color = PassengerTheme.colors.textBright,
            )
            // This button uses the schedule model's own button and is a different button from the
            // confirm button at the bottom of the form.
            AppButton(
                modifier = Modifier.padding(top = AppDimens.fieldSpacing),
                model = model.scheduleButton,
                style = PassengerTheme.typography.paragraph,
            )
        }
    }
}

/**
 * Only forwards its inputs: the show flags and toolbar state go to AppToolbarScreen, and every
 * form value goes unchanged into DeliveryFormContent as the content slot.
 */
@Composable
fun DeliveryFormScaffold(
    showHeader: Boolean,
    showBody: Boolean,
    showFooter: Boolean,
    toolbar: ScreenState,
    pickupAddress: ContentField,
    deliveryAddress: ContentField,
    orderReference: ContentField,
    currentPaymentMethod: TripViewStateData?,
    name: ContentField,
    schedule: DeliveryScheduleModel,
    scheduleButton: ActionButtonModel,
) {
    AppToolbarScreen(
        modifier = Modifier.padding(top = AppDimens.fieldSpacing),
        showHeader = showHeader,
        showFooter = showFooter,
        showBody = showBody,
        screenStateInterface = toolbar,
        content = {
            DeliveryFormContent(
                pickupAddress = pickupAddress,
                deliveryAddress = deliveryAddress,
                orderReference = orderReference,
                name = name,
                currentPaymentMethod = currentPaymentMethod,
                schedule = schedule,
                scheduleButton = scheduleButton
            )
        }
    )
}

@Composable
fun DeliveryFormContent(
    pickupAddress: ContentField,
    deliveryAddress: ContentField,
    orderReference: ContentField,
    name: ContentField,
    currentPaymentMethod: TripViewStateData?,
    schedule: DeliveryScheduleModel,
    scheduleButton: ActionButtonModel,
) {
    // Focus moves from the order reference to the name field and then to the confirmation button.
    val orderReferenceFocus = remember { FocusRequester() }
    // The requesters are remembered so the same instances stay attached across recompositions. New
    // instances on each pass would lose the links between the fields.
    val nameFocus = remember { FocusRequester() }
    val confirmButtonFocus = remember { FocusRequester() }

    // verticalScroll lets the form be scrolled when its content is taller than the space it gets,
    // and the side and bottom padding keep the fields off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = AppDimens.screenPadding,
                end = AppDimens.screenPadding,
                bottom = AppDimens.screenPadding
            )
    ) {
        // The two address fields take no focus requester or keyboard options, so they are outside
        // the Next-key chain.
        ToolbarFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.fieldSpacing),
            isFormInputFieldEnable = true,
            model = pickupAddress
        )
        ToolbarFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.fieldSpacing),
            isFormInputFieldEnable = true,
            model = deliveryAddress
        )
        // The Next IME action puts a Next key on the keyboard. The field gets its own requester
        // and the one to move focus to next.
        ToolbarFocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.fieldSpacing),
            isFormInputFieldEnable = true,
            model = orderReference,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = orderReferenceFocus,
            nextFocusRequester = nameFocus
        )
        // The name field passes on to the confirm button's requester, which closes the chain.
        ToolbarFocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.fieldSpacing),
            isFormInputFieldEnable = true,
            model = name,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = nameFocus,
            nextFocusRequester = confirmButtonFocus
        )
        // The schedule section gets larger top and bottom spacing than the fields to set it apart.
        // It lays out nothing when its model is not visible.
        DeliveryScheduleSection(
            modifier = Modifier.fillMaxWidth().padding(
                top = AppDimens.sectionSpacing,
                bottom = AppDimens.sectionBottomSpacing
            ),
            model = schedule
        )
        // The divider and payment section appear only when a payment method is set. With the
        // default view state, where it is null, both are left out.
        if (currentPaymentMethod != null) {
            Divider(color = PassengerTheme.colors.divider)
            TripCurrentPaymentMethodSection(
                modifier = Modifier.padding(top = AppDimens.sectionSpacing),
                model = currentPaymentMethod
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The bottom button shows the scheduleButton model built in DeliveryOrderScreen, so
        // tapping it calls onConfirmClicked. focusTarget makes this node focusable, and
        // focusRequester ties it to the requester that the name field's Next key points to.
        ToolbarNonStandardButton(
            modifier = Modifier
                .padding(top = AppDimens.fieldSpacing)
                .fillMaxWidth()
                .focusTarget()
                .focusRequester(confirmButtonFocus),
            model = scheduleButton
        )
    }
}

/**
 * [DeliveryFormContent] in the form that its restart lambda ([ScreenContentLambda]) calls it, with
 * the composer it is handed.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("DeliveryFormContentRestart")
fun DeliveryFormContent(
    pickupAddress: ContentField,
    deliveryAddress: ContentField,
    orderReference: ContentField,
    name: ContentField,
    currentPaymentMethod: TripViewStateData,
    schedule: DeliveryScheduleModel,
    scheduleButton: ActionButtonModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // Because currentPaymentMethod is non-null in this overload, the content it runs always
    // includes the divider and the payment section.
    val content: @Composable () -> Unit = {
        DeliveryFormContent(pickupAddress, deliveryAddress, orderReference, name, currentPaymentMethod, schedule, scheduleButton)
    }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}
