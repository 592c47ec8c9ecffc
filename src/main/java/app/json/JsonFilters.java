package app.json;

import java.lang.reflect.Method;

/**
 * Contains predefined filters for methods, which decide what methods of objects
 * should be exported to json-output.
 */
public final class JsonFilters {

    /**
     * Shared instance of {@link IgnoreAnnotationFilter}.
     */
    public static final IgnoreAnnotationFilter ignoreFilter = new IgnoreAnnotationFilter();

    /**
     * Accepts methods without the ignore annotation, or with its value set to false.
     */
    public static final class IgnoreAnnotationFilter implements vt.h_2 {

        @Override
        public final boolean a(Method m) {
            final xt.a_2 annot = m.getAnnotation(xt.a_2.class);
            // Only an annotation whose value is true hides a method. No annotation, or value
            // false, exports it.
            return annot == null || annot.value() == false;
        }
    }
}
