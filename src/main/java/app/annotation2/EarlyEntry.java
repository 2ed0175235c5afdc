/*
 * Annotation kept in class files but not visible to runtime reflection, holding one required
 * earlyEntryPoint string.
 */
package app.annotation2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EarlyEntry {
    String earlyEntryPoint();
}
