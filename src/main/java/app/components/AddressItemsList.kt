package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.addresssearch.AddressItem

/**
 * The address step's rows in the compiler's form, as its content lambda ([app.addresssearch.ScreenContentLambda])
 * calls it with its composer: the text of each row of [items]; a null [modifier] is none.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AddressItemsList(items: LiveData<List<AddressItem>>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = {
        val rows by items.observeAsState()
        Column(modifier ?: Modifier) {
            rows.orEmpty().forEach { Text(text = it.input.value, modifier = Modifier.padding(16.dp)) }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
