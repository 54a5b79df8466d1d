/*
 * Model classes such as INAction carry this annotation, with a slug like "action" and a url like
 * "/inapp/actions/".
 */
package pro.melvilio.indoorssdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a model type for the object services: slug is its short name, url its path under the API.
 * Read by reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface INObjectAnnotation {
    String slug();

    String url();
}
