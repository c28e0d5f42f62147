/*
 * Method annotation kept at runtime for reflection, with one optional string that is empty unless
 * given.
 */
package m.c;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value() default "";
}
