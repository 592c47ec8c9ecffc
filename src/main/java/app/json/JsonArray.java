/*
 * An ArrayList of arbitrary values that writes itself as a JSON array. Every toJson, writeJson and
 * toString path ends in writeIterable, which wraps the elements in brackets and separates them
 * with commas. It hands each non-null element to JsonValueWriter.writeValue with the chosen
 * converter, and the no-argument forms use the default converter.
 */
package app.json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JsonArray Class implements a json array for a List.
 */
public final class JsonArray extends ArrayList<Object> implements List<Object>, JsonConvertible, ConvertibleJsonWritable {

    /**
     * Fixed serial version for Java serialization of the list.
     */
    private static final long serialVersionUID = 9106884089231309568L;

    /**
     * Outputs this object as a JSON-string using a given converter for the conversion.
     * @param json output target
     * @param converter user-defined converter
     * @throws IOException higher level IO errors
     */
    @Override
    public final void writeJson(StringBuilder json, JsonConverter converter) throws IOException {
        writeIterable(this, json, converter);
    }

    @Override
    public final String toJson(JsonConverter converter) {
        StringBuilder sb = new StringBuilder();
        // Any IOException is dropped, and whatever text was already appended is returned.
        try {
            writeIterable(this, sb, converter);
        } catch (IOException e) {
        }
        return sb.toString();
    }

    @Override
    public final String toJson() {
        return toJson(JsonValueWriter.DEFAULT_CONVERTER);
    }

    @Override
    public final void writeJson(StringBuilder json) throws IOException {
        writeIterable(this, json, JsonValueWriter.DEFAULT_CONVERTER);
    }

    @Override
    public final String toString() {
        return toJson();
    }

    public static void writeIterable(Iterable iterable, StringBuilder json, JsonConverter converter) throws IOException {
        // A null iterable writes the bare word null, not an empty array.
        if (iterable == null) {
            json.append("null");
        } else {
            Iterable list = (Iterable) iterable;
            json.append('[');
            boolean first = true;
            for (Object value : list) {
                // The comma goes before every element except the first. Example: [null, null]
                // gives [null,null], and an empty list gives [].
                if (first) {
                    first = false;
                } else {
                    json.append(',');
                }
                // A null element is written here directly, so writeValue never sees it.
                if (value == null) {
                    json.append("null");
                } else {
                    JsonValueWriter.writeValue(value, json, converter);
                }
            }
            json.append(']');
        }
    }
}
