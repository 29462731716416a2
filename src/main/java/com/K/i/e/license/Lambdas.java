/*
 * Holds one shared InvocationHandler that returns null for every call. A proxy built on it yields
 * null, and it throws NullPointerException for a method returning a primitive.
 */
package com.K.i.e.license;

import java.lang.reflect.InvocationHandler;

/**
 * The handler behind the license's proxy probe: the proxy stands for a function that turns a key into a
 * tampered one, which the key check must refuse. That transform is withheld, so the proxy gives no key.
 */
final class Lambdas {

   static final InvocationHandler handler = (proxy, method, args) -> null;

   private Lambdas() {
   }
}
