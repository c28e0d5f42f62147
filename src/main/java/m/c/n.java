/*
 * Parameter annotation kept at runtime, with two optional strings: value, empty by default, and
 * encoding, which defaults to binary.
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
public @interface n {
    String value() default "";

    String encoding() default "binary";
}
