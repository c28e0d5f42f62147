/*
 * Parameter annotation kept at runtime, whose value is required while encoded is optional and
 * false by default.
 */
package m.c;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {
    String value();

    boolean encoded() default false;
}
