package app.page

/** A stop's address field, told apart by its address id: the via field type. */
typealias AddressId = app.fieldtypes.ViaFieldType
