/*
 * A sign-in answer that is complete from construction, holding its AsyncResult in an
 * already-completed future.
 */
package com.plugin.ide.core.license;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The answer to a sign-in request, held as an {@link AccessTokenHolder} of its {@link AsyncResult}.
 */
public class ResultFuture<T> extends AccessTokenHolder<AsyncResult<T>> {

   public ResultFuture(AsyncResult<T> result, Supplier<AsyncResult<T>> onCancel) {
      super(CompletableFuture.completedFuture(result), onCancel);
   }

   /** The answer with its value passed through {@code mapper}. */
   public <R> ResultFuture<R> map(Function<? super T, ? extends R> mapper) {
      // get returns at once because the future is complete, and its result is then mapped. The new
      // answer's fallback is a cancelled result.
      return new ResultFuture<>(get().map(mapper), AsyncResult::cancelled);
   }
}
