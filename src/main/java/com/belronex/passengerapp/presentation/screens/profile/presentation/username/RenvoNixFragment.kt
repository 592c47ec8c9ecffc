package com.belronex.passengerapp.presentation.screens.profile.presentation.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.e0_2
import androidx.compose.ui.platform.ComposeView
import app.renvonix.BaseFragment
import app.renvonix.RenvoNixScreen
import app.renvonix.RenvoNixViewModel
import app.renvonix.FirstNameChangedHandler
import app.renvonix.FirstNameDoneHandler
import app.renvonix.LastNameChangedHandler
import app.renvonix.LastNameDoneHandler
import app.renvonix.LoadNamesCoroutine
import c10.b_2
import com.belronex.taxis1010.R
import kt.StringResolver
import s1.c_2
import textinput.ContentField
import v20.p0_2

/**
 * Hosts the first and last name editing screen, with one input field each.
 */
class RenvoNixFragment : BaseFragment<RenvoNixViewModel>(RenvoNixViewModel::class.java) {

    override fun onResume() {
        super.onResume()
        // Resume reuses the retry action, so the names reload both on first show and after
        // returning.
        viewModel.onRetryClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val model = viewModel
        // Hint and label come from the same resource for each field.
        val firstNameHint = StringResolver.getString(model, R.string.edit_name_first_name_input)
        val firstNameLabel = c_2.t0(StringResolver.getString(model, R.string.edit_name_first_name_input))
        // Change and done handlers are bound per field, so each one updates only its own value in
        // the view model.
        val onFirstNameChanged = FirstNameChangedHandler(model)
        val onFirstNameDone = FirstNameDoneHandler(model)
        // the last argument flags which parameters keep their defaults
        val firstName = ContentField(
            firstNameHint, null, "", firstNameLabel, null, null, null, false, false, onFirstNameChanged,
            null, null, null, null, onFirstNameDone, null, 97266
        )
        // Both fields are set before the loading job starts, so the job and the screen never see a
        // missing field.
        model.firstNameField.value = firstName
        val lastNameHint = StringResolver.getString(model, R.string.edit_name_last_name_input)
        val lastNameLabel = c_2.t0(StringResolver.getString(model, R.string.edit_name_last_name_input))
        val onLastNameChanged = LastNameChangedHandler(model)
        val onLastNameDone = LastNameDoneHandler(model)
        // Same layout as the first-name field, differing only in text and handlers.
        val lastName = ContentField(
            lastNameHint, null, "", lastNameLabel, null, null, null, false, false, onLastNameChanged,
            null, null, null, null, onLastNameDone, null, 97266
        )
        model.lastNameField.value = lastName
        // starts the view model's background job
        b_2.G(e0_2.t(model), p0_2.c, null, LoadNamesCoroutine(model, null), 2)
        return ComposeView(requireContext()).apply {
            setContent {
                RenvoNixScreen(viewModel = viewModel)
            }
        }
    }
}
