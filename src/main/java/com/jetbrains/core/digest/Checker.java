/*
 * The private constructor keeps it from being instantiated, so only the class itself is ever
 * queried.
 */
package com.jetbrains.core.digest;

/**
 * The class whose assertion status the digest's internal checks follow.
 */
final class Checker {

   private Checker() {
   }
}
