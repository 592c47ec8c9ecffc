package theme

/** The gaps of the post-trip tip screen. */
val spacingMedium = Spacing.medium

val spacingLarge = Spacing.large
