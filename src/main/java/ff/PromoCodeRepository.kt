package ff

/** Whether the offer offers a promo code, and whether the passenger put the offer away. */
interface PromoCodeRepository {
    suspend fun isPromoCodeEnabled(): Boolean

    suspend fun isPromoCodeDismissed(): Boolean
}
