package favourites

import ln.DataResult

/**
 * Whether the passenger's email is confirmed, which the profile shows beside it.
 */
interface FavouriteSource {
    suspend fun isEmailConfirmed(): DataResult<Boolean>
}
