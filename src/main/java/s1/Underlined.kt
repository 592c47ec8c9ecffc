package s1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/** This text, underlined. */
fun String.asUnderlined() = AnnotatedString(this, SpanStyle(textDecoration = TextDecoration.Underline))
