/*
 * Holds three single-entry attribute ID arrays, set once in a static initializer; the first two
 * hold the same ID.
 */
package app.fragment;

public final class ThemeAttrs{
    public static final int[] ATTR_IDS_PRIMARY;
    public static final int[] ATTR_IDS_SECONDARY;
    public static final int[] ATTR_IDS_TERTIARY;
    static {
        ATTR_IDS_PRIMARY = new int[]{16842755};
        ATTR_IDS_SECONDARY = new int[]{16842755};
        ATTR_IDS_TERTIARY = new int[]{2130903444};
    }
}
