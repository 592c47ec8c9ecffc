package datetime

/** The date and time pickers' defaults; the date step holds it for the pickers that read it. */
interface DateTimePickerDefaultsProvider
