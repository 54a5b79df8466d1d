/*
 * Each annotated model field pairs a column with a filter, and the two can differ: INAction's
 * ApplicationId uses column "application_id" but filter "application".
 */
package pro.melvilio.indoorssdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a model field to its database column and to the query parameter the server filters it by.
 * Read by reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface INObjectFieldAnnotation {
    String column();

    String filter();
}
