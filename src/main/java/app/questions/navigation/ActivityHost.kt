package app.questions.navigation

import androidx.fragment.app.FragmentActivity

/**
 * Gives the activity on screen, whose fragments the questions flow navigates, or null when none is.
 */
interface ActivityHost {
    val activity: FragmentActivity?
}
