package app.json;

import java.io.IOException;

/**
 * Interface for writing json into a {@link StringBuilder}.
 */
public interface JsonWritable {
    /**
     * Writes the JSON representation to the given builder.
     * @param out builder for writing json string
     * @throws IOException when errors occurred
     */
    void writeJson(StringBuilder out) throws IOException;
}
