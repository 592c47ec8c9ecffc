/*
 * No-op action, used as the placeholder button click before real state arrives.
 */
package app.favourites.editfavourite

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
