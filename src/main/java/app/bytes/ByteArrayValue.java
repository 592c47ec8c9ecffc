package app.bytes;

public final class ByteArrayValue extends y10.a_2 {
    public final byte[] values;

    /**
     * Passes false to the superclass; values is whatever q50.a_2.a returns for source.
     */
    public ByteArrayValue(byte[] source){
        super(false);
        values = q50.a_2.a(source);
    }
}
