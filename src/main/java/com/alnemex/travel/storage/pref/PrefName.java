/*
 * Names the SharedPreferences file for a class. Runtime retention is required because BasePref
 * reads it with getAnnotation.
 */
package com.alnemex.travel.storage.pref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PrefName {
    String value();
}
