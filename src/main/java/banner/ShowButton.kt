package banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LiveData
import androidx.compose.ui.unit.dp
import tip.TipState

/** The sheet's prompt, as a text that runs its action on a tap; nothing until [state] has one. */
@Composable
fun showButton(state: LiveData<TipState>) {
    val tip by state.observeAsState()
    val context = LocalContext.current
    tip?.let {
        Text(
            text = it.text.resolve(context),
            modifier = Modifier.fillMaxWidth().clickable(onClick = it.onClick).padding(16.dp),
        )
    }
}
