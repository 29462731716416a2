/*
 * Exposes ReflectionHelper's lookup as a static find that passes the id and key through unchanged.
 */
package com.K.i.e.license;

import com.plugin.ide.core.license.ReflectionHelper;

import java.lang.reflect.Method;

/**
 * The license's name for the hashed call table, {@link ReflectionHelper}.
 */
final class MethodRegistry extends ReflectionHelper {

   static Method find(long id, long key) {
      return method(id, key);
   }
}
