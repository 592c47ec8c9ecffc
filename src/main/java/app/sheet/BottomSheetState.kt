package app.sheet

/** The booking sheet's state: a BottomSheetBehavior state (expanded, collapsed ...). */
typealias BottomSheetState = Int
