/*
 * Renders banner images driven by BannerState. showLiveImage observes a LiveData and, once it
 * holds a value, hands that value to showImageModel. showImageModel wraps the content in a
 * LabeledIconRow and picks either an IconButton or a sized Button. showImageFor chooses between a
 * remote AsyncImage and a resource Image by the BannerContent subtype. ImageComponents and the
 * four-argument showImageFor run these composables from non-composable callers by casting a
 * composable lambda to a (Composer, Int) function and invoking it with a composer they are given.
 * showMinValue and showPaddedContent are small text and circular-background helpers.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.banner.BannerAction
import app.banner.BannerContent
import app.banner.BannerState
import app.banner.ItemViewModel
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.theme.resolveTextStyle
import coil.compose.AsyncImage
import com.belronex.taxis1010.R

/** The emitted form that the booking screen's contents call, with the composer they are handed. */
object ImageComponents {
    /** [showLiveImage] of [imageState]; a floating image is raised (drawn as clickable). */
    fun showLiveImage(imageState: androidx.lifecycle.LiveData<BannerState>, floating: Boolean, composer: androidx.compose.runtime.Composer?) {
        // Only clickable is set, from floating, so shape, visible and enabled keep their defaults
        // (circle, true, false), and the changed value of 0 below supplies no parameter-change
        // hints.
        val content: @Composable () -> Unit = { app.ui.components.showLiveImage(imageState, clickable = floating) }
        // A composable lambda is a (Composer, Int) -> Unit at run time.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer?, Int) -> Unit)(composer, 0)
    }
}

@Composable
fun showLiveImage(
    liveData: androidx.lifecycle.LiveData<BannerState>,
    shape: Shape = CircleShape,
    visible: Boolean = true,
    enabled: Boolean = false,
    clickable: Boolean = false
) {
    // observeAsState starts from the LiveData's current value, which is null before the first
    // emission; in that case nothing is drawn at all.
    val collectedState = liveData.observeAsState().value
    if (collectedState != null) {
        showImageModel(
            model = collectedState,
            shape = shape,
            visible = visible,
            enabled = enabled,
            clickable = clickable
        )
    }
}

@Composable
fun showImageModel(
    model: BannerState,
    shape: Shape = CircleShape,
    visible: Boolean = true,
    enabled: Boolean = false,
    clickable: Boolean = false
) {
    LabeledIconRow(
        modifier = Modifier.padding(AppDimens.bannerPadding),
        color = PassengerTheme.colors.bannerBackground,
        model = model.label
    ) {
        // Both branches use model.onClick: the IconButton takes its content from
        // ImageOverlayLambda, while the Button gets bannerButtonSize, the given shape and no inner
        // padding.
        if (model.showAsIconButton) {
            IconButton(onClick = model.onClick) {
                // ImageOverlayLambda(model) yields a function that is invoked directly with the
                // current composer and a changed value of 0.
                ImageOverlayLambda(model)(currentComposer, 0)
            }
        } else {
            Button(
                onClick = model.onClick,
                contentPadding = PaddingValues(0.dp),
                // Default elevation only for clickable banners, flat otherwise
                elevation = if (clickable) {
                    ButtonDefaults.elevation()
                } else {
                    ButtonDefaults.elevation(defaultElevation = 0.dp)
                },
                modifier = Modifier.size(AppDimens.bannerButtonSize),
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (enabled) {
                        Color.Transparent
                    } else {
                        MaterialTheme.colors.surface
                    }
                )
            ) {
                // visible reaches BannerButtonContent only; it does not hide the row or the button
                // here.
                BannerButtonContent(model, visible)
            }
        }
    }
}

@Composable
fun showMinValue(pending: Int) {
    // For example, pending 5 shows "5" above the uppercased generic_min string, both in onPrimary.
    Column {
        Text(
            text = pending.toString(),
            style = resolveTextStyle(PassengerTheme.typography.accent.title),
            color = MaterialTheme.colors.onPrimary
        )
        Text(
            text = stringResource(R.string.generic_min).uppercase(),
            style = resolveTextStyle(PassengerTheme.typography.caption),
            color = MaterialTheme.colors.onPrimary
        )
    }
}

@Composable
fun showPaddedContent(
    modifier: Modifier = Modifier,
    size: Dp = AppDimens.badgeSize,
    content: @Composable () -> Unit
) {
    // The caller's modifier wraps outside, and the background sits before size, so the primary
    // circle fills the size-by-size box, badgeSize by default.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.primary, CircleShape)
            .size(size)
    ) {
        content()
    }
}

@Composable
fun showImageFor(
    modifier: Modifier = Modifier,
    banner: BannerContent,
    tint: Color? = null
) {
    // ItemViewModel loads imageUrl asynchronously with an error listener built for that banner,
    // BannerAction draws a local drawable and is the only branch that uses tint, and any other
    // BannerContent draws nothing.
    when (banner) {
        is ItemViewModel -> {
            AsyncImage(
                model = banner.imageUrl,
                contentDescription = banner.contentDescription,
                modifier = modifier,
                onError = BannerImageErrorListener(banner)
            )
        }

        is BannerAction -> {
            Image(
                painter = painterResource(banner.imageRes),
                contentDescription = banner.contentDescription,
                modifier = modifier,
                colorFilter = tint?.let { ColorFilter.tint(it) }
            )
        }

        else -> {
        }
    }
}

/** [showImageFor] in the compiler's form, as [ImageOverlayLambda] calls it with the composer it is handed. */
@Suppress("UNCHECKED_CAST")
fun showImageFor(modifier: Modifier, banner: BannerContent, composer: Composer, changed: Int) {
    // Only modifier and banner are forwarded, so tint stays null, and changed is passed on
    // unaltered.
    val content: @Composable () -> Unit = { showImageFor(modifier = modifier, banner = banner) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
