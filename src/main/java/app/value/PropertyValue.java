/*
 * Named property value tagged with a numeric kind that selects which field toString prints. The
 * int and float constructors reset every slot to a sentinel (MIN_VALUE, NaN, null) before storing
 * their one value. The copy constructor copies every field, including kind.
 */
package app.value;

public final class PropertyValue
{
  public final String name;
  public final int kind;
  public int intValue;
  public float floatValue;
  public String stringValue;
  public boolean boolValue;

  public PropertyValue(String aString, int anInt)
  {
    intValue = Integer.MIN_VALUE;
    floatValue = Float.NaN;
    stringValue = null;
    this.name = aString;
    // The int constructor uses kind 902, so toString prints the value as eight-digit hex rather
    // than the decimal form of kind 900.
    this.kind = 902;
    this.intValue = anInt;
  }

  public PropertyValue(String s, float value)
  {
    this.intValue = Integer.MIN_VALUE;
    this.floatValue = Float.NaN;
    this.stringValue = null;
    this.name = s;
    this.kind = 901;
    this.floatValue = value;
  }

  public PropertyValue(PropertyValue source)
  {
    this.intValue = Integer.MIN_VALUE;
    this.floatValue = Float.NaN;
    this.stringValue = null;
    this.name = source.name;
    this.kind = source.kind;
    this.intValue = source.intValue;
    this.floatValue = source.floatValue;
    this.stringValue = source.stringValue;
    this.boolValue = source.boolValue;
  }

  public String toString()
  {
    String concat = this.name + ':';
    switch (this.kind)
    {
      case 900:
        concat = concat + this.intValue;
        break;
      case 901:
        concat = concat + this.floatValue;
        break;
      case 902:
        // Zero-padded to eight hex digits
        String hexInt = Integer.toHexString(this.intValue);
        // Prepends eight zeros and keeps the last eight characters: intValue 255 gives "ff" and
        // prints "#000000ff", while a negative value is already eight hex digits.
        concat = concat + "#" + ("00000000" + hexInt).substring(hexInt.length());
        break;
      case 903:
        concat = concat + this.stringValue;
        break;
      case 904:
        concat = concat + this.boolValue;
        break;
      case 905:
        concat = concat + this.floatValue;
        break;
      // Kinds outside 900 to 905 print "????".
      default:
        concat = concat + "????";
        break;
    }
    return concat;
  }
}
