/*
 * Defines three text-style sets, one per font weight, together with the Material typography that
 * carries the Inter font family and an extension that cancels the system font scale. Within each
 * role the light, semibold and bold sets share size and line height and differ mainly in weight.
 * The Material Typography sets only the default font family, so its own styles keep Material's
 * defaults. scaledTextStyle reads the current density, so it must be applied inside composition at
 * the point of use.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belronex.taxis1010.R

/**
 * In this set only display1 to display4 use FontWeight.Light; every heading, button, subhead, body
 * and caption role uses FontWeight.Normal. Line heights are absolute sp values rather than
 * multipliers. For example, display1 at 88 sp with a 106.5 sp line height gives a ratio of about
 * 1.21.
 */
val lightTextStyles: PassengerAppTypography = PassengerAppTypography(
    display1 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 88.sp,
        lineHeight = 106.5.sp,
        letterSpacing = (-0.03).sp
    ),
    display2 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 60.sp,
        lineHeight = 72.61.sp,
        letterSpacing = (-0.02).sp
    ),
    display3 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 44.sp,
        lineHeight = 53.25.sp,
        letterSpacing = (-0.01).sp
    ),
    display4 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 32.sp,
        lineHeight = 38.73.sp,
        letterSpacing = (-0.01).sp
    ),

    heading1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 28.sp,
        lineHeight = 36.sp,
        letterSpacing = (-0.02).sp
    ),
    heading2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 26.sp,
        lineHeight = 34.sp
    ),
    heading3 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = (-0.01).sp
    ),
    heading4 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 25.sp,
        letterSpacing = (-0.05).sp
    ),
    buttonText = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 20.57.sp,
        letterSpacing = 0.sp
    ),
    subHead = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 21.sp
    ),
    bodyText = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        letterSpacing = (-0.01).sp
    ),
    caption1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 19.sp,
        letterSpacing = 0.08.sp
    ),
    caption2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 13.31.sp,
        letterSpacing = (-0.05).sp
    ),
)

/**
 * Sizes per role match lightTextStyles, with every role at SemiBold. The one difference is that
 * buttonText sets no lineHeight here, while the light set gives it 20.57 sp. The bold set below
 * follows the same layout, and it also gives heading2 a letter spacing of -0.01 sp, which the
 * light and semibold sets leave unset.
 */
val semiboldTextStyles: PassengerAppTypography = PassengerAppTypography(
    display1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 88.sp,
        lineHeight = 106.5.sp,
        letterSpacing = (-0.03).sp
    ),
    display2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 60.sp,
        lineHeight = 72.61.sp,
        letterSpacing = (-0.02).sp
    ),
    display3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 44.sp,
        lineHeight = 53.25.sp,
        letterSpacing = (-0.01).sp
    ),
    display4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 32.sp,
        lineHeight = 38.73.sp,
        letterSpacing = (-0.01).sp
    ),

    heading1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 28.sp,
        lineHeight = 36.sp,
        letterSpacing = (-0.02).sp
    ),
    heading2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 26.sp,
        lineHeight = 34.sp
    ),
    heading3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = (-0.01).sp
    ),
    heading4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 25.sp,
        letterSpacing = (-0.05).sp
    ),
    buttonText = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        letterSpacing = 0.sp
    ),
    subHead = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp,
        lineHeight = 21.sp
    ),
    bodyText = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        letterSpacing = (-0.01).sp
    ),
    caption1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 13.sp,
        lineHeight = 19.sp,
        letterSpacing = 0.08.sp
    ),
    caption2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 11.sp,
        lineHeight = 13.31.sp,
        letterSpacing = (-0.05).sp
    ),
)

// Bold text styles
val boldTextStyles: PassengerAppTypography = PassengerAppTypography(
    display1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 88.sp,
        lineHeight = 106.5.sp,
        letterSpacing = (-0.03).sp
    ),
    display2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 60.sp,
        lineHeight = 72.61.sp,
        letterSpacing = (-0.02).sp
    ),
    display3 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 44.sp,
        lineHeight = 53.25.sp,
        letterSpacing = (-0.01).sp
    ),
    display4 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 38.73.sp,
        letterSpacing = (-0.01).sp
    ),

    heading1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 36.sp,
        letterSpacing = (-0.02).sp
    ),
    heading2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        lineHeight = 34.sp,
        letterSpacing = (-0.01).sp
    ),
    heading3 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = (-0.01).sp
    ),
    heading4 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 25.sp,
        letterSpacing = (-0.05).sp
    ),
    buttonText = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        letterSpacing = 0.sp
    ),
    subHead = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = 21.sp
    ),
    bodyText = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        letterSpacing = (-0.01).sp
    ),
    caption1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 19.sp,
        letterSpacing = 0.08.sp
    ),
    caption2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
        lineHeight = 13.31.sp,
        letterSpacing = (-0.05).sp
    ),
)

/**
 * Each Font maps one weight to a bundled Inter resource. These four weights are exactly the ones
 * used by the three style sets, so wherever this family applies, each style's weight resolves to a
 * matching font file.
 */
val typography: Typography = Typography(
    defaultFontFamily = FontFamily(
        Font(R.font.inter_light, FontWeight.Light),
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
        Font(R.font.inter_bold, FontWeight.Bold)
    )
)

/**
 * Returns a copy whose font size ignores the system font scale.
 */
@Composable
fun TextStyle.scaledTextStyle(): TextStyle {
    // A size in sp is multiplied by fontScale when rendered, so dividing first cancels the scale.
    // For example, 15 sp at fontScale 1.3 becomes about 11.54 sp, which renders the same as 15 sp
    // at scale 1.0. Only fontSize changes; lineHeight and letterSpacing keep their sp values and
    // still follow the system scale. Density is read from LocalDensity, which is why the function
    // is composable.
    return copy(fontSize = (fontSize.value / LocalDensity.current.fontScale).sp)
}
