package app.json;

import java.io.IOException;

import net.minidev.json.reader.JsonWriter;
import net.minidev.json.reader.JsonWriterI;
import net.minidev.json.writer.JsonReader;

/**
 * Tool-class for writing values of (almost) all Java types into a {@link StringBuilder}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class JsonValueWriter {

    /**
     * Default JsonConverter for Strings, keys and escaping of unicodes
     */
    public static final JsonConverter DEFAULT_CONVERTER = JsonConverter.DEFAULT_CONVERTER;

    // A cache for type-converters
    public static final JsonWriter writerRegistry = new JsonWriter();

    public static final JsonReader extraWriters = new JsonReader();

    /**
     * writes an arbitrary value into String and appends to the builder. If the
     * value is a null, then a {@code "null"}-String will be appended. In other cases this method
     * finds a writer for the value's type, which converts the value into json-string.
     * @param value the Value to write
     * @param json output target
     * @param converter user-defined converter (for escaping)
     * @throws IOException higher-level IO-errors
     */
    public static void writeValue(Object value, StringBuilder json, JsonConverter converter) throws IOException {
        if (value == null) {
            json.append("null"); // no converter needed
            return;
        }
        // 1) try to find writer in cache
        Class type = value.getClass();
        JsonWriter registry = writerRegistry;
        // The lookup key is the exact runtime class, so each subclass gets its own entry.
        JsonWriterI writer = registry.getWrite(type);

        // 2) if no writer was cached, find a suitable one and cache it for this type
        if (writer == null) {
            if (type.isArray()) {
                // Arrays share one writer, chosen before the supertype list is searched.
                writer = JsonWriter.arrayWriter;
            } else {
                // first writer registered for a supertype or interface of the value
                Class valueType = value.getClass();
                // Entries are tried in list order and the first assignable one wins, so a
                // supertype listed earlier shadows a more specific type listed later.
                writer = registry.getWriterByInterface(valueType);
                // fall back to the default writer
                if (writer == null) {
                    writer = JsonWriter.beansWriterASM;
                }
            }
            // Reached for the array, supertype and fallback cases alike, so later values of this
            // type skip the search.
            registry.registerWriter(writer, type);
        }

        // 3) write out the value via writer
        writer.writeJSONString(value, json, converter);
    }
}
