// Stand-in for the Rong Cloud IM library: the annotation naming a message content type
// (its object name) and how the IM stores it (persisted, counted as unread).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    /** Kept in the history. */
    int ISPERSISTED = 1;
    /** Kept in the history and counted as unread. */
    int ISCOUNTED = 3;

    String value();

    int flag() default ISPERSISTED;
}
