package mappers

import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** A favourite's type under the name the backend gives it. */
object FavouriteTypeMapper {
    fun map(type: DomainFavouriteType): String = type.name
}
