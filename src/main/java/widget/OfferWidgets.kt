package widget

import cell.CellModel

/** The offer screen's book button: its title, the prebook time under it, and whether it loads. */
data class ActionButtonModel(
    val title: String,
    val subtitle: String? = null,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
)

/** A message above the offer, such as surge pricing or a partner fleet's notice. */
data class Banner(val cell: CellModel, val style: BannerStyle)

enum class BannerStyle { Info }

/** The check mark at a summary row's end. */
data class CheckMark(val isChecked: Boolean, val iconRes: Int)

/** A summary row of the offer screen (coupon, notes). */
data class ListItemModel(val icon: Int, val title: String, val checkMark: CheckMark, val onClick: () -> Unit)
