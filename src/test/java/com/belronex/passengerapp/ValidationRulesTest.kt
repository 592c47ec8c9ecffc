/*
 * Plain unit tests, with no Android runner, of three rules. DefaultNameValidator rejects the pair
 * when either name fails. TrimmedValueValidator trims a value, returns it, and gives its own
 * messages for a value too short or null. AirportDetectorImpl answers from an address's types list
 * and returns an error result for null.
 */
package com.belronex.passengerapp

import airport.AirportDetectorImpl
import app.language.impl.DefaultLanguageSupport
import app.name.validation.DefaultNameValidator
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation2.TrimmedValueValidator
import com.belronex.core.domain.model.address.DomainAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import result.DataResult

class ValidationRulesTest {

    private val languageSupport = DefaultLanguageSupport()

    @Test
    fun bothNamesMustPass() {
        val names = DefaultNameValidator(languageSupport)

        assertTrue(names.isValid("Jo", "Li"))
        // One letter fails for either name and two letters pass, so a single failing name fails
        // the pair.
        assertFalse(names.isValid("Jo", "L"))
        assertFalse(names.isValid("J", "Li"))
    }

    @Test
    fun trimmedValueIsCheckedAndReturned() {
        val validator = TrimmedValueValidator(languageSupport)

        // Spaces are stripped both for the check and in the returned value. What is left of " a "
        // is one letter and fails.
        assertEquals(DataResultSuccess("Home"), validator.validate("  Home "))
        assertEquals("Value is not valid.", (validator.validate(" a ") as DataResultError).error.message)
        assertEquals("Value is missing.", (validator.validate(null) as DataResultError).error.message)
    }

    @Test
    fun anAddressIsAnAirportOnlyWhenItsTypesSaySo() {
        val detector = AirportDetectorImpl()

        assertEquals(DataResult.Success(true), detector.checkAirport(DomainAddress("1", "Terminal 5", types = listOf("airport"))))
        assertEquals(DataResult.Success(false), detector.checkAirport(DomainAddress("2", "High Street", types = listOf("street_address"))))
        // An address built without types counts as not an airport rather than as an error.
        assertEquals(DataResult.Success(false), detector.checkAirport(DomainAddress("3", "Unresolved")))
        assertEquals("Invalid address passed", (detector.checkAirport(null) as DataResult.Error).error.message)
    }
}
