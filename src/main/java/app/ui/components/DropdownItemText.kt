/*
 * Turns a label into a RowScope composable that renders it as plain Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val DropdownItemText = {

        label: String ->

    val content: @Composable RowScope.() -> Unit = {

        Text(text = label)
    }
    content
}
