package lr

import androidx.compose.ui.text.AnnotatedString

/** A button showing the drawable [icon]. */
data class ButtonIcon(val icon: Int, val onClick: () -> Unit)

/** A button showing [label]. */
data class ButtonText(val label: AnnotatedString, val onClick: () -> Unit, val enabled: Boolean)
