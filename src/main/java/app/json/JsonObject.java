/*
 * A HashMap from string keys to values that writes itself as a JSON object. Every toJson,
 * writeJson and toString path ends in writeMap with either a given converter or JsonValueWriter's
 * default converter. mapToJson builds a fresh string through that same path.
 */
package app.json;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minidev.json.reader.JsonWriter;

public final class JsonObject extends HashMap<String, Object> implements JsonConvertible, ConvertibleJsonWritable {
    /**
     * Fixed serial version for Java serialization of the map.
     */
    private static final long serialVersionUID = -503443796854799292L;

    public static final int
        DEFAULT_FLAGS = 0
    ;

    @Override
    public final String toJson(JsonConverter converter) {
        return mapToJson(this, converter);
    }

    @Override
    public final String toJson() {
        return mapToJson(this, JsonValueWriter.DEFAULT_CONVERTER);
    }

    @Override
    public final void writeJson(StringBuilder json) throws IOException {
        writeMap(this, json, JsonValueWriter.DEFAULT_CONVERTER);
    }

    @Override
    public final void writeJson(StringBuilder json, JsonConverter converter) throws IOException {
        writeMap(this, json, converter);
    }

    @Override
    public final String toString() {
        // toString gives the same text as toJson(), so logging a JsonObject shows its JSON form.
        return mapToJson(this, JsonValueWriter.DEFAULT_CONVERTER);
    }

    /**
     * Works on any Map with string keys, not only JsonObject.
     */
    public static String mapToJson(Map<String, ? extends Object> map, JsonConverter converter) {
        StringBuilder sb = new StringBuilder();

        // Any IOException is dropped, and the text built so far is returned. It can be empty.
        try {
            writeMap(map, sb, converter);
        } catch (IOException e) {

        }
        return sb.toString();
    }

    public static void writeMap(Map map,  StringBuilder json, JsonConverter converter) throws IOException {
        // A null map writes null. Any other map, empty included, is handed to JsonWriter.JSONMapWriter with the same
        // builder and converter.
        if (map == null) {
            json.append("null");
        } else {
            JsonWriter.JSONMapWriter.writeJSONString(map, json, converter);
        }
    }
}
