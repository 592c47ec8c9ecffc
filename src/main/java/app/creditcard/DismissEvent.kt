/*
 * A marker with no payload, posted through dismissEvent so observers close the actions sheet.
 */
package app.creditcard

object DismissEvent
