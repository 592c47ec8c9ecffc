package app.json;

/**
 * Interface that provides a JSon string representation.
 */
public interface JsonSerializable {
    /**
     * Creates JSON representation of this object.
     * @return result Json string
     */
    String toJson();
}
