/* Stand-in for the host IDE's NlsSafe: marks text that needs no translation; the annotation only. */
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NlsSafe {
}
