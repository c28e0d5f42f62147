/*
 * Parameter annotation kept at runtime, whose only member, encoding, is an optional string
 * defaulting to binary.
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
public @interface o {
    String encoding() default "binary";
}
