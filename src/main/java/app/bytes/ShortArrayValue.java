/*
 * Holds a copy of a short array, passing true to the superclass.
 */
package app.bytes;

public final class ShortArrayValue extends ArrayValue {
   public final short[] values;
   public ShortArrayValue(short[] source){
       super(true);
       values = source.clone();
    }
}
