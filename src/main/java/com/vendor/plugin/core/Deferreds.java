/*
 * Static helpers for Kotlin Deferred values, used from Java.
 */
package com.vendor.plugin.core;

import java.util.function.Function;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

/**
 * Work on {@link Deferred} values.
 */
public class Deferreds {

   /**
    * The mapper's result for the deferred's value, once it is there; it fails where the deferred fails. The
    * scope is the one the mapping belongs to; the {@code long} is the obfuscator's key.
    */
   public static Deferred<Object> map(GlobalScope scope, Deferred<?> deferred, Function<Object, Object> mapper,
      long key) {
      CompletableDeferred<Object> result = new CompletableDeferred<>();
      // The handler runs when the source completes, whether normally, by failure or by
      // cancellation. A cancellation arrives as a non-null failure and is passed on.
      deferred.invokeOnCompletion(failure -> {
         if (failure != null) {
            result.completeExceptionally(failure);
         } else {
            // getCompleted is only reached on success, so the value is there. For example, a
            // deferred holding 2 with mapper x -> x + 1 completes the result with 3.
            result.complete(mapper.apply(deferred.getCompleted()));
         }
      });
      // Returned at once and completed later, so callers await the result and not the source.
      return result;
   }
}
