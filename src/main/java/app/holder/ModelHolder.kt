/*
 * Keeps a booking model, exposed only through the BookingModel interface.
 */
package app.holder

import model.BookingModel
import model.DefaultBookingModel

class ModelHolder(model: DefaultBookingModel) {
    val model: BookingModel = model
}
