package app.bytes;

/**
 * The base of the array values (y10.a_2 in the first commit, a name no served library matches):
 * it keeps the flag that each kind passes, false for bytes and true for shorts.
 */
public abstract class ArrayValue {
    public final boolean flag;

    protected ArrayValue(boolean flag) {
        this.flag = flag;
    }
}
