package cardlist

/** The same card row as [lr.CardItem], under the package that some callers import. */
typealias CardItem = lr.CardItem
