/*
 * Stand-in for Stetho's JsonProperty annotation: marks a field or getter that Stetho's JSON mapper reads.
 */
package com.facebook.stetho.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonProperty {
    boolean required() default false;
}
