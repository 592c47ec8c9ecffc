package app.json;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import net.minidev.json.annotate.JsonIgnore;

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
    public static final class IgnoreAnnotationFilter implements Predicate<Method> {

        @Override
        public final boolean test(Method m) {
            final JsonIgnore annot = m.getAnnotation(JsonIgnore.class);
            // Only an annotation whose value is true hides a method. No annotation, or value
            // false, exports it.
            return annot == null || annot.value() == false;
        }
    }
}
