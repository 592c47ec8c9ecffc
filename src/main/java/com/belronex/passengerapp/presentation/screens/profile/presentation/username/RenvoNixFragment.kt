/*
 * Sets up first-name and last-name input fields, stores them in the RenvoNixViewModel, launches
 * LoadNamesCoroutine on the IO dispatcher and shows RenvoNixScreen in a Compose view. Each field
 * is wired to its own changed and done handlers around the view model, so edits flow from the
 * fields back into it. The two fields are built the same way and differ only in their strings,
 * handlers and the state they go into. Each resume calls onRetryClick rather than a separate
 * refresh.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.ComposeView
import app.renvonix.BaseFragment
import app.renvonix.RenvoNixScreen
import app.renvonix.RenvoNixViewModel
import app.renvonix.FirstNameChangedHandler
import app.renvonix.FirstNameDoneHandler
import app.renvonix.LastNameChangedHandler
import app.renvonix.LastNameDoneHandler
import app.renvonix.LoadNamesCoroutine
import com.belronex.taxis1010.R
import kt.StringResolver
import textinput.ContentField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenvoNixFragment : BaseFragment<RenvoNixViewModel>(RenvoNixViewModel::class.java) {

    override fun onResume() {
        super.onResume()
        // Reusing the retry action on resume means any return to the screen runs the same path as
        // a manual retry.
        viewModel.onRetryClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val model = viewModel
        // The hint is used as the placeholder and, with its first character title-cased, as the
        // label; "first name" would become "First name".
        val firstNameHint = StringResolver.getString(model, R.string.edit_name_first_name_input)
        val firstNameLabel = StringResolver.getString(model, R.string.edit_name_first_name_input).replaceFirstChar { it.titlecase() }
        // The changed handler takes each edit and the done handler takes the keyboard action, both
        // passed into the view model they wrap.
        val onFirstNameChanged = FirstNameChangedHandler(model)
        val onFirstNameDone = FirstNameDoneHandler(model)
        // the last argument flags which parameters keep their defaults
        val firstName = ContentField(
            firstNameHint, null, "", firstNameLabel, null, null, null, false, false, onFirstNameChanged,
            null, null, null, null, onFirstNameDone, null, 97266
        )
        // firstNameState and lastNameState are both assigned before the coroutine starts and the
        // screen composes, so both fields exist when either runs.
        model.firstNameState.value = firstName
        val lastNameHint = StringResolver.getString(model, R.string.edit_name_last_name_input)
        val lastNameLabel = StringResolver.getString(model, R.string.edit_name_last_name_input).replaceFirstChar { it.titlecase() }
        val onLastNameChanged = LastNameChangedHandler(model)
        val onLastNameDone = LastNameDoneHandler(model)
        // This uses the same argument layout as the first-name field, so a change to one field's
        // shape usually needs the same change here.
        val lastName = ContentField(
            lastNameHint, null, "", lastNameLabel, null, null, null, false, false, onLastNameChanged,
            null, null, null, null, onLastNameDone, null, 97266
        )
        model.lastNameState.value = lastName
        // starts the view model's background job
        model.viewModelScope.launch(Dispatchers.IO, block = LoadNamesCoroutine(model, null))
        // The screen takes the whole view model and reads both name states from it.
        return ComposeView(requireContext()).apply {
            setContent {
                RenvoNixScreen(viewModel = viewModel)
            }
        }
    }
}
