/*
 * Draws a row of maxRating tappable star icons from a RatingModel. Stars up to the rounded rating
 * get the accent tint and the rest get the inactive tint. Tapping star i reports i as a float
 * through onRatingChanged, and the row keeps no rating state of its own.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belronex.taxis1010.R
import app.theme.AppDimens
import app.theme.LocalPassengerColors
import ir.RatingModel
import kotlin.math.roundToInt

object RatingBarComposables {
    @Composable
    fun showRatingBar(
        model: RatingModel,
        modifier: Modifier = Modifier,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
    ) {
        val min = model.rating
        val max = model.maxRating
        // A negative rating, or one above maxRating, draws nothing at all, not even unselected
        // stars.
        if (min >= 0f && min <= max) {
            // roundToInt rounds halves upward, so 3.5 becomes 4 and 3.4 becomes 3. A maxRating of
            // 0 gives an empty row.
            val rating = min.roundToInt()
            Row(
                modifier = modifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                // Stars up to the rounded rating are drawn as selected
                for (i in 1..max) {
                    // Star i is selected when i - 1 < rating. With rating 3 and max 5, stars 1 to
                    // 3 are accent and stars 4 and 5 are inactive.
                    showRatingStar(i - 1 < rating) {
                        model.onRatingChanged(i.toFloat())
                    }
                }
            }
        }
    }

    @Composable
    private fun showRatingStar(
        isSelected: Boolean,
        onClick: () -> Unit
    ) {
        // Each star remembers its own source across recompositions; indication null removes the
        // tap ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Icon(
            painter = painterResource(R.drawable.ic_rating_star),
            contentDescription = "",
            modifier = Modifier
                .padding(AppDimens.iconPadding)
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClick
                ),
            tint = if (isSelected) LocalPassengerColors.current.accent else LocalPassengerColors.current.inactive
        )
    }
}
