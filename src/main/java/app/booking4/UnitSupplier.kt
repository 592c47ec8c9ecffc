/*
 * Function object that takes no arguments, does nothing and returns Unit.
 */
package app.booking4

object UnitSupplier : () -> Unit {
    override fun invoke() = Unit
}
