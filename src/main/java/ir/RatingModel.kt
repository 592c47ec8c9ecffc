package ir

/**
 * A star rating out of [maxRating]; [onRatingChanged] gets the star position tapped.
 */
data class RatingModel(
    val rating: Float,
    val maxRating: Int,
    val onRatingChanged: (Float) -> Unit,
)
