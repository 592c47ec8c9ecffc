/*
 * Adds a way to end the whole questions flow to QuestionsNavigator.
 */
package app.questions.navigation

import app.navigation.QuestionsNavigator

interface QuestionsFlowNavigator: QuestionsNavigator {
    fun finishFlow()
}
