/*
 * Immutable success-or-failure value. Success means the error is null, so a success may still
 * carry a null value.
 */
package com.plugin.ide.core.license;

import java.util.concurrent.CancellationException;
import java.util.function.Function;

/**
 * The outcome of a sign-in request: a value, or the error that ended it (a cancelled request ends with a
 * {@link CancellationException}).
 */
public final class AsyncResult<T> {

   private final T value;

   private final Throwable error;

   private AsyncResult(T value, Throwable error) {
      this.value = value;
      this.error = error;
   }

   public static <T> AsyncResult<T> failure(Throwable error) {
      return new AsyncResult<>(null, error);
   }

   public static <T> AsyncResult<T> cancelled() {
      return failure(new CancellationException());
   }

   public boolean isSuccess() {
      return error == null;
   }

   /** The value passed through {@code mapper}; a failure stays the same failure. */
   public <R> AsyncResult<R> map(Function<? super T, ? extends R> mapper) {
      // On failure mapper is never called, and the same error object is carried into a new result
      // of the target type.
      return isSuccess() ? new AsyncResult<>(mapper.apply(value), null) : failure(error);
   }
}
