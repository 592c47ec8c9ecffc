package util

/**
 * A label as a list row shows it: on one line, with its first letter in capitals.
 */
fun formatLabel(label: String): String =
    label.replace('\n', ' ').trim().replaceFirstChar { it.titlecase() }
