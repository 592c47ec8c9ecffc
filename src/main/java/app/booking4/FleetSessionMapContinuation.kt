/*
 * Styles the consumer map for a selected fleet session and then shows it. Loading is turned on
 * first. If the state carries a session and a consumer SDK controller exists, the route polylines
 * and markers are styled through consumerMapStyle before showSession is called, so the session is
 * drawn with those styles. Without a session or controller, only the loading state changes.
 */
package app.booking4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.map.icons.MapIcons
import app.map.model.GoogleFleetSessionSelected
import app.theme.hasEnoughContrast
import app.theme.resolveThemeColor
import app.ui.helpers.dpToPx
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R

internal suspend fun BookingActivity.FleetSessionMapContinuation(
    state: GoogleFleetSessionSelected
) {
    // Set even when no session is present, so loading is shown whatever the outcome.
    setLoadingState(isLoading = true)
    state.googleFleetSession?.session?.let { session ->
        consumerSdkController?.run {
            setLoadingState(isLoading = true)
            consumerMapStyle.run {
                // Route line style 1 uses the theme primary colour, 6 dp wide converted to pixels,
                // with round caps and round joints.
                setPolylineStyleOptions(
                    1,
                    PolylineOptions()
                        .color(
                            resolveThemeColor(
                                context = this@FleetSessionMapContinuation,
                                attrResId = R.attr.colorPrimary
                            )
                                .let { Color(it) }
                                .let { color ->
                                    // In case primary doesn't have enough contrast against the surface colour
                                    if (
                                        !hasEnoughContrast(
                                            color,
                                            resolveThemeColor(
                                                context = this@FleetSessionMapContinuation,
                                                attrResId = R.attr.colorSurface
                                            ).let { Color(it) }
                                        )
                                    ) {
                                        // Fallback when hasEnoughContrast rejects primary against
                                        // the surface colour: onSurface is used instead.
                                        resolveThemeColor(
                                            context = this@FleetSessionMapContinuation,
                                            attrResId = R.attr.colorOnSurface
                                        ).let { Color(it) }
                                    } else {
                                        color
                                    }
                                }
                                .toArgb()
                        )
                        .width(dpToPx(6).toFloat())
                        .startCap(RoundCap())
                        .endCap(RoundCap())
                        .jointType(JointType.ROUND)
                        .visible(true)
                )
                // Polyline style 2 is set invisible.
                setPolylineStyleOptions(
                    2,
                    PolylineOptions().visible(false)
                )
                // Marker style 1 is set only when pendingMarkerOptions exists, reusing its icon
                // centred on the point by the 0.5/0.5 anchor; otherwise style 1 is left untouched.
                pendingMarkerOptions?.let { markerOptions ->
                    setMarkerStyleOptions(
                        1,
                        MarkerOptions().icon(markerOptions.icon).visible(true).anchor(0.5F, 0.5F)
                    )
                }
                // Styles 2, 3 and 4 take the pickup, destination and via icons from MapIcons, all
                // visible.
                setMarkerStyleOptions(
                    2,
                    MarkerOptions().icon(
                        MapIcons.getIcon(R.drawable.ic_pickup_marker, this@FleetSessionMapContinuation)
                    ).visible(true)
                )
                setMarkerStyleOptions(
                    3,
                    MarkerOptions().icon(
                        MapIcons.getIcon(R.drawable.ic_destination_marker, this@FleetSessionMapContinuation)
                    ).visible(true)
                )
                setMarkerStyleOptions(
                    4,
                    MarkerOptions().icon(
                        MapIcons.getIcon(R.drawable.ic_via_marker, this@FleetSessionMapContinuation)
                    ).visible(true)
                )
            }
            // Called after every style setter, so the session renders with the styles configured
            // above.
            showSession(session)
        }
    }
}
