package com.belronex.passengerapp.presentation.screens.profile.presentation.useremail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.e0_2
import androidx.compose.ui.platform.ComposeView
import app.email.ui.BaseFragment
import app.email.ui.EmailChangedHandler
import app.email.ui.EmailCollectorJob
import app.email.ui.EmailScreen
import app.email.ui.EmailSubmitHandler
import app.email.ui.EmailViewModel
import c10.b_2
import com.belronex.taxis1010.R
import kt.StringResolver
import s1.c_2
import textinput.ContentField
import v20.p0_2

/**
 * Hosts the email entry screen and hands the view model the input field it renders.
 */
class EmailFragment : BaseFragment<EmailViewModel>(EmailViewModel::class.java) {
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads its data.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val model = viewModel
        // The same string resource serves as both the hint and the label.
        val hint = StringResolver.getString(model, R.string.addEmail_screen_hint_email)
        val hintLabel = c_2.t0(StringResolver.getString(model, R.string.addEmail_screen_hint_email))
        // The handlers wrap the view model, so edits and submit go straight to it.
        val onEmailChanged = EmailChangedHandler(model)
        val onEmailSubmit = EmailSubmitHandler(model)
        // the last argument flags which parameters keep their defaults
        val field = ContentField(
            hint, null, "", hintLabel, null, null, null, false, false, onEmailChanged,
            null, null, null, null, onEmailSubmit, null, 97266
        )
        // The field must be set before the job starts and before the screen composes, or the first
        // frame has no input to show.
        model.emailField.value = field
        // starts the view model's background job
        b_2.G(e0_2.t(model), p0_2.c, null, EmailCollectorJob(model, null), 2)
        // Each call builds a fresh ComposeView, so the field above is reassigned on every view
        // recreation.
        return ComposeView(requireContext()).apply {
            setContent {
                EmailScreen(viewModel = viewModel)
            }
        }
    }
}
