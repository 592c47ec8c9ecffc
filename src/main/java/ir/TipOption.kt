package ir

/**
 * One stop of a trip's route: its address [value] under its [label]; [isSelected] once it is set.
 */
data class TipOption(val value: String, val label: String, val isSelected: Boolean)
