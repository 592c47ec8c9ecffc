/*
 * Checks how the app.json writers turn values into JSON text: arrays write each element by its
 * type, null containers write null and empty ones their brackets, strings are escaped, and
 * JsonFilters.ignoreFilter keeps methods unless a JsonIgnore marks them ignored.
 */
package com.belronex.passengerapp

import app.json.JsonArray
import app.json.JsonConverter
import app.json.JsonFilters
import app.json.JsonObject
import net.minidev.json.annotate.JsonIgnore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonWriterTest {

    @Test
    fun arrayWritesEachValueByItsTypeWithoutATrailingComma() {
        val nested = JsonObject().apply { put("seats", 4) }
        // Holds one value of each kind the writer must tell apart: a quoted string, a number,
        // null, a boolean, a primitive array and a nested object.
        val array = JsonArray().apply {
            add("say \"hi\"")
            add(12)
            add(null)
            add(true)
            add(intArrayOf(1, 2))
            add(nested)
        }

        // The inner quotes come out escaped, null as the bare word, and the int array as its own
        // JSON array.
        assertEquals("""["say \"hi\"",12,null,true,[1,2],{"seats":4}]""", array.toJson())
        assertEquals(array.toJson(), array.toString())
    }

    @Test
    fun nullAndEmptyContainersWriteTheirOwnForms() {
        val out = StringBuilder()
        // A null passed to writeIterable or writeMap writes the word null, not an empty container.
        JsonArray.writeIterable(null, out, JsonConverter.DEFAULT_CONVERTER)
        JsonObject.writeMap(null, out, JsonConverter.DEFAULT_CONVERTER)
        out.append(JsonArray().toJson()).append(JsonObject().toJson())

        assertEquals("nullnull[]{}", out.toString())
    }

    @Test
    fun quotedStringsAreEscaped() {
        val out = StringBuilder()
        JsonConverter.DEFAULT_CONVERTER.writeQuotedString(out, "tab\there")

        assertEquals("\"tab\\there\"", out.toString())
    }

    @Test
    fun onlyAnIgnoreSetToTrueHidesAMethod() {
        val filter = JsonFilters.ignoreFilter

        assertFalse(filter.test(Annotated::class.java.getMethod("hidden")))
        assertTrue(filter.test(Annotated::class.java.getMethod("shownExplicitly")))
        assertTrue(filter.test(Annotated::class.java.getMethod("plain")))
    }

    class Annotated {
        @JsonIgnore
        fun hidden() = 1

        @JsonIgnore(false)
        fun shownExplicitly() = 2

        fun plain() = 3
    }
}
