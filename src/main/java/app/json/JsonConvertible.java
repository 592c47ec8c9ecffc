package app.json;

/**
 * Interface for objects that can be exported as json with a given {@link JsonConverter}.
 */
public interface JsonConvertible extends JsonSerializable {

    /**
     * Creates result json representation of an object using a user-defined {@link JsonConverter} instance.
     * @param converter json converter
     * @return result json string
     */
    String toJson(JsonConverter converter);
}
