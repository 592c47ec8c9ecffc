/*
 * Builds the email input field, stores it in the EmailViewModel, starts EmailCollectorJob on the
 * IO dispatcher and shows EmailScreen in a Compose view. The field sends text changes and submit
 * actions back into the view model through EmailChangedHandler and EmailSubmitHandler. The screen
 * reads the field from the view model rather than building it itself. A resume refreshes the view
 * model.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation.useremail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.ComposeView
import app.email.ui.BaseFragment
import app.email.ui.EmailChangedHandler
import app.email.ui.EmailCollectorJob
import app.email.ui.EmailScreen
import app.email.ui.EmailSubmitHandler
import app.email.ui.EmailViewModel
import com.belronex.taxis1010.R
import kt.StringResolver
import textinput.ContentField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailFragment : BaseFragment<EmailViewModel>(EmailViewModel::class.java) {
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val model = viewModel
        // The same resource serves as the placeholder and, with only its first character
        // title-cased, as the label; for example "email address" becomes "Email address".
        val hint = StringResolver.getString(model, R.string.addEmail_screen_hint_email)
        val hintLabel = StringResolver.getString(model, R.string.addEmail_screen_hint_email).replaceFirstChar { it.titlecase() }
        // Both handlers wrap the view model, so the field's callbacks reach it without holding a
        // reference to the fragment.
        val onEmailChanged = EmailChangedHandler(model)
        val onEmailSubmit = EmailSubmitHandler(model)
        // the last argument flags which parameters keep their defaults
        val field = ContentField(
            hint, null, "", hintLabel, null, null, null, false, false, onEmailChanged,
            null, null, null, null, onEmailSubmit, null, 97266
        )
        // Setting emailField here puts the field in place before the job is launched and before
        // the screen first composes; a recreated view replaces it with a fresh field.
        model.emailField.value = field
        // starts the view model's background job
        model.viewModelScope.launch(Dispatchers.IO, block = EmailCollectorJob(model, null))
        return ComposeView(requireContext()).apply {
            setContent {
                EmailScreen(viewModel = viewModel)
            }
        }
    }
}
