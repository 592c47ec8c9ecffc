package app.json;

import net.minidev.json.JSONStyle;

/**
 * When a string is written inside quotes, and how its characters are escaped there.
 */
public final class JsonQuoting {

    public interface QuoteCheck {
        boolean needsQuotes(String value);
    }

    public interface Escaper {
        void escape(StringBuilder out, String value);
    }

    public static final QuoteCheck DEFAULT_QUOTE_CHECK = JSONStyle.NO_COMPRESS::mustProtectKey;

    public static final Escaper DEFAULT_ESCAPER = (out, value) -> JSONStyle.NO_COMPRESS.escape(value, out);

    private JsonQuoting() {
    }
}
