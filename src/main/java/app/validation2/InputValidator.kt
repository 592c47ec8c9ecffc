/*
 * Contract turning a nullable raw input into a checked string result.
 */
package app.validation2

import app.result.DataResult

interface InputValidator {
    fun validate(value: String?): DataResult<String>
}
