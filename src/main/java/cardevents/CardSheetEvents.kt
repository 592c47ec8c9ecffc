package cardevents

/** Analytics events of the card delete sheet. */
enum class ShowDeleteSheetEvent { SHOW }

enum class CloseDeleteSheetEvent { CLOSE }
