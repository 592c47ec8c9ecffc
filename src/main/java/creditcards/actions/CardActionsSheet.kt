/*
 * Wraps the card list in the app theme and feeds it the view model's cards.
 */
package creditcards.actions

import androidx.compose.runtime.Composable
import app.theme.PassengerTheme

@Composable
fun CardActionsContent(viewModel: CardActionsViewModel) {
    PassengerTheme {
        CardListFromLiveData(liveData = viewModel.cards)
    }
}
