package app.theme

/** The spacings of the custom fields dialog, under the names that it reads. */
object Dimensions {
    val spacingSmall = AppDimens.spacingSmall
    val spacingXSmall = AppDimens.spacingTiny
}
