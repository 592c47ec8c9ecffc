package app.tipping

/** The booking's tip type ([tips.TipType]) under the tip screen's package. */
typealias TipType = tips.TipType
