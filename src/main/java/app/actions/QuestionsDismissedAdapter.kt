/*
 * Callback over the navigator implementation that reaches onQuestionsDismissed through the
 * QuestionsFlowNavigator interface, so the implementation must also implement that interface.
 */
package app.actions

import app.questions.navigation.QuestionsFlowNavigator
import app.questions.navigation.QuestionsFlowNavigatorImpl

/**
 * Adapter forwarding to [QuestionsFlowNavigator].
 */
class QuestionsDismissedAdapter(private val host: QuestionsFlowNavigatorImpl) : () -> Unit {
    override fun invoke() {
        (host as QuestionsFlowNavigator).onQuestionsDismissed()
    }
}
