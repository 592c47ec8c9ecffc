package app.json;

import java.io.IOException;

/**
 * Interface for writing json into a {@link StringBuilder} with a given {@link JsonConverter}.
 */
public interface ConvertibleJsonWritable extends JsonWritable {
    /**
     * Write the Json string into a builder with special {@link JsonConverter}.
     * @param out builder
     * @param conv json converter
     * @throws IOException when errors occurred
     */
    void writeJson(StringBuilder out, JsonConverter conv) throws IOException;
}
