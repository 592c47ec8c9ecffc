package app.navigation

import app.event.Action

/**
 * Opens the questions, and leaves them when the user dismisses them.
 */
interface QuestionsNavigator {
    suspend fun openQuestions(action: Action)

    fun onQuestionsDismissed()
}
