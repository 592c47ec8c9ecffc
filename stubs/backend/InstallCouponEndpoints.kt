package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Coupon endpoints of the backend stand-in: a promo code is checked against the codes it keeps
 * ([CouponState.catalogue]); per session token, the coupons added, and the one put on the booking
 * being made, which must be one of them.
 */
internal fun BackendServer.installCouponEndpoints() {
    val state = couponState

    route("GET", "v1/coupons") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { BackendServer.Reply(200, state.coupons[token].orEmpty().toList()) }
    }

    route("POST", "v1/coupons") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val code = call.body(CodeRecord::class.java)?.code?.trim()?.uppercase()
            ?: return@route BackendServer.error(400, "BODY-MISSING", "code is required")
        synchronized(state) {
            val coupon = state.catalogue[code] ?: return@route BackendServer.error(404, "COUPON-NOT-FOUND", "The promo code $code is not valid")
            val held = state.coupons.getOrPut(token) { mutableListOf() }
            if (held.none { it.code == code }) held.add(coupon)
            BackendServer.Reply(200, coupon)
        }
    }

    route("GET", "v1/bookings/coupon") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.bookingCoupons[token] }?.let { BackendServer.Reply(200, it) }
            ?: BackendServer.error(404, "NO-COUPON", "The booking has no coupon")
    }

    route("PUT", "v1/bookings/coupon") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val code = call.body(CodeRecord::class.java)?.code
        synchronized(state) {
            if (code == null) {
                state.bookingCoupons.remove(token)
                return@route BackendServer.Reply(200)
            }
            val coupon = state.coupons[token].orEmpty().find { it.code == code }
                ?: return@route BackendServer.error(400, "COUPON-NOT-HELD", "The coupon $code is not the passenger's")
            state.bookingCoupons[token] = coupon
            BackendServer.Reply(200)
        }
    }
}

private class CodeRecord(val code: String?)

internal class AmountRecord(val amount: Double, val type: String)

internal class CouponRecord(val id: String, val code: String, val displayName: String, val discount: AmountRecord)

/** What the coupon endpoints keep for one server; guarded by itself. */
internal class CouponState {
    /** The promo codes the backend knows, by code. */
    val catalogue = mutableMapOf(
        "WELCOME10" to CouponRecord("c-welcome10", "WELCOME10", "10% off your next ride", AmountRecord(10.0, "PERCENTAGE")),
        "SAVE5" to CouponRecord("c-save5", "SAVE5", "5.00 off your next ride", AmountRecord(5.0, "CURRENCY")),
    )

    /** By session token, the coupons added, in the order added. */
    val coupons = mutableMapOf<String, MutableList<CouponRecord>>()

    /** By session token, the coupon on the booking being made. */
    val bookingCoupons = mutableMapOf<String, CouponRecord>()
}

private val couponStates = Collections.synchronizedMap(WeakHashMap<BackendServer, CouponState>())

internal val BackendServer.couponState: CouponState
    get() = couponStates.getOrPut(this) { CouponState() }
