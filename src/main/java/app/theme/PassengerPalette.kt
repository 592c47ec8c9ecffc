package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Raw palette in PassengerAppColors constructor order: cyan, black, white, slate1 to slate9,
 * slate11, gray, salmon, onPrimary, onSurface, surfaceUtil, primary, slate10, error, success,
 * warning, info, surface, background, secondary. Entries 01 to 27 are the light set (dark text on
 * light surfaces), 28 to 54 the dark set (light text on dark surfaces). In the dark set the black,
 * white and slate slots are inverted, so slot names describe the role in light mode.
 */
object PassengerPalette {
    // Light set
    val color01 = Color(0xFF00A5C0) // cyan
    val color02 = Color(0xFF111827) // black: text on light surfaces
    val color03 = Color(0xFFFFFFFF) // white
    val color04 = Color(0xFF0F172A) // slate1, darkest
    val color05 = Color(0xFF1E293B) // slate2
    val color06 = Color(0xFF334155) // slate3
    val color07 = Color(0xFF475569) // slate4
    val color08 = Color(0xFF64748B) // slate5
    val color09 = Color(0xFF94A3B8) // slate6
    val color10 = Color(0xFFCBD5E1) // slate7
    val color11 = Color(0xFFE2E8F0) // slate8
    val color12 = Color(0xFFF8FAFC) // slate9, lightest: Material surface
    val color13 = Color(0xFFF1F5F9) // slate11
    val color14 = Color(0xFF9E9E9E) // gray
    val color15 = Color(0xFFF27B6B) // salmon
    val color16 = Color(0xFF1A1A1A) // onPrimary: dark text on the amber primary
    val color17 = Color(0xFF111827) // onSurface
    val color18 = Color(0xFFEEF2F6) // surfaceUtil
    val color19 = Color(0xFFFFB300) // primary: taxi amber
    val color20 = Color(0xFF5B6B7F) // slate10
    val color21 = Color(0xFFD32F2F) // error
    val color22 = Color(0xFF2E7D32) // success
    val color23 = Color(0xFFED6C02) // warning
    val color24 = Color(0xFF0277BD) // info
    val color25 = Color(0xFFFFFFFF) // surface
    val color26 = Color(0xFFF8FAFC) // background
    val color27 = Color(0xFF263238) // secondary

    // Dark set
    val color28 = Color(0xFF4DD0E1) // cyan
    val color29 = Color(0xFFF1F5F9) // black slot: text on dark surfaces
    val color30 = Color(0xFF0B1120) // white slot
    val color31 = Color(0xFFF8FAFC) // slate1, lightest
    val color32 = Color(0xFFE2E8F0) // slate2
    val color33 = Color(0xFFCBD5E1) // slate3
    val color34 = Color(0xFF94A3B8) // slate4
    val color35 = Color(0xFF64748B) // slate5
    val color36 = Color(0xFF475569) // slate6
    val color37 = Color(0xFF334155) // slate7
    val color38 = Color(0xFF1E293B) // slate8
    val color39 = Color(0xFF0F172A) // slate9, darkest: Material surface
    val color40 = Color(0xFF1A2333) // slate11
    val color41 = Color(0xFF8A8A8A) // gray
    val color42 = Color(0xFFFF9E8F) // salmon
    val color43 = Color(0xFF1A1A1A) // onPrimary: dark text on the amber primary
    val color44 = Color(0xFFF1F5F9) // onSurface
    val color45 = Color(0xFF1C2636) // surfaceUtil
    val color46 = Color(0xFFFFC107) // primary: taxi amber, lighter for dark surfaces
    val color47 = Color(0xFFA3B1C2) // slate10
    val color48 = Color(0xFFEF5350) // error
    val color49 = Color(0xFF66BB6A) // success
    val color50 = Color(0xFFFFA726) // warning
    val color51 = Color(0xFF29B6F6) // info
    val color52 = Color(0xFF111827) // surface
    val color53 = Color(0xFF0B1120) // background
    val color54 = Color(0xFFCFD8DC) // secondary

    /**
     * Brand colour used as Material primary and secondary in both themes; ProvideTheme falls back
     * to the on-surface colour where it lacks contrast.
     */
    fun dynamicColor(): Color = color19
}
