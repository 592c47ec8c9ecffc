package app.json;

import java.io.IOException;

import net.minidev.json.JSONStyle;

/**
 * Settings for quoting and escaping strings in JSON output.
 */
public final class JsonConverter extends JSONStyle {

    /**
     * Default converter
     */
    public static final JsonConverter DEFAULT_CONVERTER = new JsonConverter();

    /**
     * Always false, since the only constructor sets it that way.
     */
    public final boolean indented;

    public final JsonQuoting.QuoteCheck keyEscaper;

    public final JsonQuoting.QuoteCheck valueEscaper;

    public final JsonQuoting.Escaper unicodeEscaper;

    public JsonConverter() {
        this.indented = false;
        this.keyEscaper = JsonQuoting.DEFAULT_QUOTE_CHECK;
        // Keys and values share one quote check.
        this.valueEscaper = this.keyEscaper;
        this.unicodeEscaper = JsonQuoting.DEFAULT_ESCAPER;
    }

    /**
     * Writes a string to the builder; when the quote check asks for it, the string is
     * surrounded with quotes and escaped.
     */
    public final void writeQuotedString(StringBuilder json, String key) throws IOException {
        // Strings the check accepts bare are appended without quotes or escaping.
        if (!keyEscaper.needsQuotes(key)) {
            json.append(key);
            return;
        }

        json.append('"');
        JsonConverter defaultConverter = JsonValueWriter.DEFAULT_CONVERTER;
        // A null key that still needs quotes writes an empty quoted string "".
        if (key != null) {
            unicodeEscaper.escape(json, key);
        }
        json.append('"');
    }
}
