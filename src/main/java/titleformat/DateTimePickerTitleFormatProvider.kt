package titleformat

/** Handed to the prebooking confirmation's view model, which calls none of its members. */
interface DateTimePickerTitleFormatProvider
