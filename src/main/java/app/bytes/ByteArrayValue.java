package app.bytes;

public final class ByteArrayValue extends ArrayValue {
    public final byte[] values;

    /**
     * Passes false to the superclass; values is a copy of source (q50.a_2.a, a byte[] helper no served library matches).
     */
    public ByteArrayValue(byte[] source){
        super(false);
        values = source.clone();
    }
}
