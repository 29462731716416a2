/*
 * Maps numeric ids to reflective members, but every lookup throws. Method lookups throw
 * NoSuchMethodError and field lookups throw NoSuchFieldError, each naming the id in hex. All the
 * method aliases route to method.
 */
package com.plugin.ide.core.license;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The obfuscator's hashed call table: it turns a pair of longs into the method or field that a call site
 * reaches by reflection. The id-to-member table is withheld like the string tables, so every lookup finds
 * nothing and throws.
 */
public class ReflectionHelper {

   public static Object[] args(Object... args) {
      // Returns the varargs array itself, packing call arguments in the form Method.invoke takes.
      return args;
   }

   public static Object[] noArgs() {
      return new Object[0];
   }

   public static Method method(long id, long key) {
      // The key is unused. For example, id 255 gives a message containing "ff".
      throw new NoSuchMethodError("hashed call " + Long.toHexString(id) + " is not in the withheld table");
   }

   public static Method findMethod(long id, long key) {
      return method(id, key);
   }

   public static Method resolve(long id, long key) {
      return method(id, key);
   }

   public static Method resolveMethod(long id, long key) {
      return method(id, key);
   }

   public static Field field(long id, long key) {
      throw new NoSuchFieldError("hashed field " + Long.toHexString(id) + " is not in the withheld table");
   }
}
