package cardlayout

/** The same layout mode as [model.CardLayoutMode], under the package the offer screen imports. */
typealias CardLayoutMode = model.CardLayoutMode
