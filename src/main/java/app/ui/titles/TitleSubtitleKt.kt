/*
 * Builds card-style title and subtitle rows in Compose. TitleSubtitleCard does all of the layout
 * inside a ConstraintLayout. TitleSubtitleRow forwards to it by position, and the HighlightSpec
 * overload turns its text into a bold span before forwarding to the row, so data flows from
 * highlight to row to card. ThemedContainer draws a circular primary-colored backdrop, which
 * RotatingSettingsIcon fills with a spinning icon. The second HighlightedTitleSubtitleRow overload
 * places any image before a styled title.
 */
package app.ui.titles

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belronex.taxis1010.R
import components.ButtonLabels
import components.IconImage
import highlight.HighlightSpec
import icons.CardIcon
import icons.DrawableIcon
import text.AnnotatedText
import app.theme.AppDimens
import app.theme.PassengerAppTypographyDefaults

/**
 * Card with a title, a subtitle, an optional accessory at the top end,
 * optional content below the subtitle and an optional icon at the bottom.
 */
@Composable
fun TitleSubtitleCard(
    titleText: String, subtitleText: AnnotatedString, icon: CardIcon? = null,
    iconSize: Dp = AppDimens.cardVerticalPadding,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Order matters here. The background, with only the top corners rounded, comes first. The
    // click target is added before the padding, so the padded area also responds. iconSize is used
    // as the bottom padding, not as an icon dimension.
    val rowModifier = Modifier
        .background(
            MaterialTheme.colors.surface,
            RoundedCornerShape(topStart = AppDimens.cardCornerRadius, topEnd = AppDimens.cardCornerRadius)
        )
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .padding(top = AppDimens.cardVerticalPadding, bottom = iconSize)
        .fillMaxWidth()
        .wrapContentHeight()
    ConstraintLayout(modifier = rowModifier) {
        // The accessory's start links to the title's end, and the title's end links to the
        // accessory's start, which forms a horizontal chain; with fillToConstraints, the title
        // takes whatever width the accessory leaves.
        val (accessoryRef, titleRef) = createRefs()
        val subtitleRef = createRef()
        val trailingRef = createRef()
        val iconRef = createRef()
        if (leading != null) {
            Row(
                Modifier
                    .constrainAs(accessoryRef) {
                        start.linkTo(titleRef.end)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(end = AppDimens.accessoryEndPadding)
            ) {
                // Keeps a gap between the title's end and the accessory content.
                Spacer(Modifier.width(AppDimens.contentStartPadding))
                leading()
            }
        }
        Text(
            titleText,
            Modifier
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Without an accessory, the title stretches all the way to the parent's end.
                    end.linkTo(if (leading != null) accessoryRef.start else parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(start = AppDimens.contentStartPadding),
            color = MaterialTheme.colors.primary,
            style = PassengerAppTypographyDefaults.styles.headingStyle
        )
        AnnotatedText(
            subtitleText,
            Modifier
                .constrainAs(subtitleRef) {
                    // The subtitle sits under the title and shares its horizontal bounds, so both
                    // end at the same accessory edge.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(if (leading != null) accessoryRef.start else parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = AppDimens.contentStartPadding,
                    top = AppDimens.subtitlePadding,
                    end = AppDimens.subtitlePadding
                ),
            tag = "",
            variant = SubtitleVariant.Default
        )
        // This box is composed even when trailing is null, so trailingRef always has a position
        // and the icon below can link to its bottom; with no content, the box measures to zero
        // height.
        Box(
            Modifier.constrainAs(trailingRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(subtitleRef.bottom)
            }
        ) {
            if (trailing != null) { trailing() }
        }
        if (icon != null) {
            // Padding is applied before constrainAs, so the icon's inset lies inside the
            // constrained box, which spans the full width below the trailing content.
            Box(
                Modifier
                    .padding(start = AppDimens.iconStartPadding, top = AppDimens.subtitlePadding)
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(trailingRef.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                ButtonLabels(Modifier, icon, isRtl = true)
            }
        }
    }
}

/** Same card, taking the content below the subtitle before the top end accessory. */
@Composable
fun TitleSubtitleRow(
    titleText: String, subtitleText: AnnotatedString, icon: CardIcon? = null,
    iconSize: Dp = AppDimens.cardVerticalPadding,
    trailing: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Arguments are passed by position, so the card's leading and trailing slots receive this
    // function's leading and trailing.
    TitleSubtitleCard(titleText, subtitleText, icon, iconSize, leading, trailing, onClick)
}

/** Builds the subtitle from [highlight], showing its highlighted part in a heavier font weight. */
@Composable
fun HighlightedTitleSubtitleRow(
    titleText: String, highlight: HighlightSpec = HighlightSpec(),
    iconSize: Dp = AppDimens.cardVerticalPadding,
    icon: CardIcon? = null, onClick: (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null, leading: @Composable (() -> Unit)? = null
) {
    // indexOf gives -1 when the highlighted piece is absent, and that falls back to 0. For the
    // text "Pay 5 now" with the highlight "5", start is 4 and end is 5, so only "5" is bold; minOf
    // keeps end within the text length.
    val start = highlight.text.indexOf(highlight.highlightedText).takeIf { it >= 0 } ?: 0
    val end = minOf(start + highlight.highlightedText.length, highlight.text.length)
    TitleSubtitleRow(
        titleText,
        AnnotatedString(
            highlight.text,
            listOf(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), start, end))
        ),
        icon, iconSize, trailing, leading, onClick
    )
}

/** Round themed container; hands the content a modifier that centers it. */
@Composable
fun ThemedContainer(content: @Composable (Modifier) -> Unit) {
    // The box is square, with side iconContainerSize, and clip comes before background so that the
    // fill is drawn as a circle.
    Box(
        Modifier
            .width(AppDimens.iconContainerSize)
            .height(AppDimens.iconContainerSize)
            .clip(CircleShape)
            .background(MaterialTheme.colors.primary)
    ) {
        // Modifier.align is only available inside this BoxScope, so the caller receives it
        // ready-made to center its content.
        content(Modifier.align(Alignment.Center))
    }
}

/** Rotating settings icon with infinite rotation animation. */
@Composable
fun RotatingSettingsIcon() {
    val infiniteTransition = rememberInfiniteTransition()
    // Runs linearly from 0 to 360 degrees every 3000 ms and repeats; since 360 and 0 degrees look
    // the same, the restart shows no jump.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(3000, easing = LinearEasing))
    )
    ThemedContainer {
        // rotation.value is read inside the graphicsLayer block, so each frame updates only the
        // layer instead of recomposing IconImage.
        IconImage(
            it.then(Modifier.graphicsLayer { rotationZ = rotation.value }),
            DrawableIcon(R.drawable.ic_settings, AppDimens.settingsIconSize),
            MaterialTheme.colors.onPrimary
        )
    }
}

/** A screen's title in [titleStyle], after the image that [imageContent] draws. */
@Composable
fun HighlightedTitleSubtitleRow(
    title: String, titleStyle: TextStyle, imageContent: @Composable () -> Unit
) {
    // Shares its name with the overload above, and the TextStyle and image lambda parameters
    // select this one. The image and title are centered vertically, with contentStartPadding
    // between them.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        imageContent()
        Spacer(Modifier.width(AppDimens.contentStartPadding))
        Text(title, style = titleStyle)
    }
}
