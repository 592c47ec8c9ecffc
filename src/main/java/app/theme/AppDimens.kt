package app.theme

import androidx.compose.ui.unit.dp

/**
 * Size values as plain floats with no unit attached. Many entries alias earlier ones, so changing
 * a base value such as dimen14 also changes dimen21 through dimen25, dimen29, dimen35, dimen63 and
 * dimen66.
 */
object AppDimens {

    val dimen1 = 72f

    val dimen2 = 32f

    val dimen3 = 48f

    val dimen4 = 40f

    /**
     * Declaration order matters: an alias must come after the value it copies or it reads 0 during
     * object initialization.
     */
    val dimen5 = dimen2

    val dimen6 = 18f

    val dimen7 = 6f

    val dimen8 = 9f

    val dimen9 = 5f

    val dimen10 = 4f

    val dimen11 = 8f

    val dimen12 = 16f

    val dimen13 = dimen5

    val dimen14 = 24f

    val dimen15 = dimen13

    val dimen16 = 64f

    val dimen17 = 10f

    val dimen18 = dimen3

    val dimen19 = 100f

    val dimen20 = 146f

    val dimen21 = dimen14

    val dimen22 = dimen21

    val dimen23 = dimen22

    val dimen24 = dimen23

    val dimen25 = dimen24

    val dimen26 = dimen12

    val dimen27 = 14f

    val dimen28 = 3.0f

    val dimen29 = dimen25

    val dimen30 = 22f

    val dimen31 = dimen18

    val dimen32 = dimen26

    val dimen33 = 20f

    val dimen34 = dimen31

    val dimen35 = dimen29

    val dimen36 = dimen34

    val dimen37 = dimen16

    val dimen38 = 88f

    val dimen39 = dimen28

    val dimen40 = dimen7

    val dimen41 = dimen9

    val dimen42 = 56f

    val dimen43 = 58f

    val dimen44 = 50f

    val dimen45 = 200f

    val dimen46 = dimen42

    val dimen47 = dimen19

    val dimen48 = dimen33

    val dimen49 = dimen48

    val dimen50 = 140f

    val dimen51 = 143f

    val dimen52 = dimen39

    val dimen53 = dimen15

    val dimen54 = dimen6

    val dimen55 = dimen17

    val dimen56 = dimen47

    val dimen57 = 250f

    val dimen58 = 2f

    val dimen59 = dimen10

    val dimen60 = dimen11

    val dimen61 = 12f

    val dimen62 = dimen32

    val dimen63 = dimen35

    val dimen64 = dimen53

    val dimen65 = 36f

    val dimen66 = dimen63

    val dimen67 = dimen64

    val dimen68 = dimen37

    val dimen69 = 1f

    val dimen70 = dimen58

    /**
     * Unlike the plain floats above, the spacing values are Dp.
     */
    val spacingSmall = 8.dp

    val spacing = 16.dp

    /**
     * Start and end inset of title bar texts and buttons.
     */
    val horizontalPadding = 16.dp

    /**
     * Height kept for a missing title or subtitle, so the bar does not jump when one arrives.
     */
    val titlePlaceholderHeight = 28.dp

    val subtitlePlaceholderHeight = 20.dp

    /**
     * Gap between the title bar's end action and the screen edge.
     */
    val actionEndPadding = 8.dp

    /**
     * Indeterminate spinner size and stroke.
     */
    val progressIndicatorSize = 24.dp

    val progressIndicatorStrokeWidth = 2.dp

    /**
     * Space around the loading dots.
     */
    val loadingPadding = 16.dp

    /**
     * Inset of a screen's content from the screen edges.
     */
    val screenPadding = 16.dp

    /** A form field's corners, and the icon button beside it. */
    val fieldCornerRadius = 8.dp
    val iconButtonMinWidth = 48.dp
    val iconButtonPadding = 8.dp

    /**
     * Gap between stacked buttons.
     */
    val buttonSpacing = 12.dp

    /**
     * Space around a tappable icon such as a rating star.
     */
    val iconPadding = 4.dp

    /**
     * Spacing by role, as the screens name it.
     */
    val contentPadding = 16.dp

    val contentStartPadding = 16.dp

    val contentTopSpacing = 16.dp

    val contentSpacing = 8.dp

    val sectionSpacing = 24.dp

    /** How far a sheet's title bar sits below the sheet's header. */
    val titleBarInset = 16.dp

    val itemSpacing = 8.dp

    val rowSpacing = 8.dp

    val listSpacing = 8.dp

    /** The history list: the space above it and its empty page's banner, and a ride card's padding. */
    val listTopPadding = 16.dp

    val bannerVerticalPadding = 24.dp

    val itemPaddingStart = 16.dp

    val itemPaddingTop = 12.dp

    val itemPaddingEnd = 16.dp

    val itemPaddingBottom = 12.dp

    val fieldSpacing = 16.dp

    val horizontalSpacing = 16.dp

    val subtitlePadding = 4.dp

    val cardVerticalPadding = 12.dp

    val spacingTiny = 4.dp

    val spacingMedium = 16.dp

    val spacingDefault = 16.dp

    val spacingLarge = 24.dp

    /** The small, medium and large spacings under their short names. */
    val s = spacingSmall
    val m = spacingMedium
    val l = spacingLarge

    /**
     * Space above and below the divider under a sheet's title.
     */
    val dividerSpacing = 16.dp

    val PaddingLarge = 24.dp

    val PADDING_SMALL = 8.dp

    val PADDING_MEDIUM = 16.dp

    val PADDING_LARGE = PaddingLarge

    /** Space between the prebooking confirmation's summary and its buttons, and its close icon's ripple. */
    val SPACING_ITEMS = 16.dp

    val ICON_RIPPLE_RADIUS = 16.dp

    /** Space above the prebooking confirmation's address searches. */
    val prebookingConfirmationTopPadding = 16.dp

    /** Space above a page's content in the booking sheet. */
    val contentTopPadding = 16.dp

    /** Space above the history edit's address steps. */
    val searchHistoryEditTopPadding = 16.dp

    /** Space above the history edit's destination step. */
    val secondaryTopSpacing = 16.dp

    /**
     * Icon sizes and outline width.
     */
    val iconSize = 24.dp

    val iconSizeDefault = 24.dp

    val stopIconSize = 12.dp

    val borderWidth = 1.dp

    /**
     * Text input: inner padding, the gap above its error line and its clear button.
     */
    val fieldPaddingHorizontal = 16.dp

    val fieldPaddingVertical = 12.dp

    val errorSpacing = 4.dp

    val clearButtonPadding = 8.dp

    val clearRippleRadius = 16.dp

    val clearIconSize = 20.dp

    /**
     * Notes input: room kept under the text for the character counter, and the counter's padding.
     */
    val notesFieldBottomPadding = 24.dp

    val notesCounterPadding = 8.dp

    /**
     * Inner padding of a tip option chip.
     */
    val spacingTip = 12.dp

    /**
     * The ride's tip sheet: its close icon's margin and ripple, the side margin, the gap around the
     * input, the input's least height and the space under its button.
     */
    val clearIconMargin = 8.dp

    val clearIconRippleRadius = 16.dp

    val screenHorizontalMargin = 16.dp

    val tipInputSpacing = 16.dp

    val tipInputMinHeight = 56.dp

    val buttonBottomMargin = 24.dp

    /**
     * Title and subtitle card: top corner radius, end padding of the top end accessory, start
     * padding of the bottom icon; the round icon container and the settings icon in it.
     */
    val cardCornerRadius = 16.dp

    val accessoryEndPadding = 16.dp

    val iconStartPadding = 16.dp

    val iconContainerSize = 48.dp

    val settingsIconSize = 24.dp

    /**
     * Shortcut items: padding around the icon, the icon's size and the gap after it.
     */
    val icon_padding = 8.dp

    val icon_size = 24.dp

    val icon_spacing = 8.dp

    /**
     * Flight row: side padding of the flight icon.
     */
    val iconHorizontalPadding = 8.dp

    /**
     * Banners: padding around a banner, its button and image sizes, and the round badge behind
     * padded content.
     */
    val bannerPadding = 8.dp

    val bannerButtonSize = 56.dp

    val bannerImageSize = 40.dp

    val badgeSize = 40.dp

    /**
     * Booking summary: padding of its notice and cards, the gap between its rows, and the space
     * around the flight row.
     */
    val paddingDefault = 16.dp

    val paddingDefaultSmall = 8.dp

    val paddingSmall = 8.dp

    val paddingMedium = 16.dp

    val paddingVerticalSmall = 8.dp

    val padding = 16.dp

    val halfPadding = 8.dp

    val doublePadding = 32.dp

    val itemGap = 16.dp

    val edgePadding = 24.dp

    val rowVerticalPadding = 16.dp
    /**
     * Email screen: space above the message shown once the email is sent, and between its icon
     * and text.
     */
    val messageTopSpacing = 16.dp

    val iconTextSpacing = 8.dp

    /** Space above a list screen's title bar. */
    val topSpacerHeight = 16.dp

    /** Space under a form's section. */
    val sectionBottomSpacing = 24.dp
    /** The driver's page of ride tracking: photo and badge, progress ring, spacing. */
    val avatarSize = 56.dp
    val ringPadding = 4.dp
    val progressStrokeWidth = 2.dp
    val progressPadding = 6.dp
    val imageSpacing = 12.dp
    val cardSpacing = 8.dp

    /** The vehicle list's side margin and paddings. */
    val Margin = 16.dp
    @get:JvmName("getVehicleListPaddingMedium")
    val PaddingMedium = 12.dp
    val PaddingXLarge = 24.dp

    /** The booking row's image, and the spacing and corners of its texts. */
    val imageWidth = 48.dp
    val imageHeight = 32.dp
    val textSpacing = 4.dp
    val cornerRadius = 8.dp
}
