package ir

import lr.ButtonIcon
import lr.ButtonText

/** A page's top bar: its title, its back button and a text button at its end. */
data class StatusBar(val title: String, val backButton: ButtonIcon, val trailingButton: ButtonText)
