/*
 * Wraps a CompletableFuture with a fallback supplier, so a cancelled fetch yields a substitute
 * value instead of an exception. Holders compose: flatten unwraps a future of a holder, and map
 * transforms both the eventual value and the fallback. get blocks for the result. The timed get
 * cancels the future on timeout or interrupt and then falls back through get.
 */
package com.plugin.ide.core.license;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that the account context fetches in the background: its future, and the value it gives instead
 * once aborted.
 */
public class AccessTokenHolder<T> {

   private final CompletableFuture<T> future;

   private final Supplier<T> onCancel;

   AccessTokenHolder(CompletableFuture<T> future, Supplier<T> onCancel) {
      this.future = future;
      this.onCancel = onCancel;
   }

   public static <T> AccessTokenHolder<T> of(CompletableFuture<T> future, Supplier<T> onCancel) {
      return new AccessTokenHolder<>(future, onCancel);
   }

   public static <T> AccessTokenHolder<T> completed(T value) {
      // The fallback is the same value, so cancelling changes nothing.
      return of(CompletableFuture.completedFuture(value), () -> value);
   }

   /** The value of the holder that {@code future} gives. */
   public static <T> AccessTokenHolder<T> flatten(CompletableFuture<? extends AccessTokenHolder<T>> future,
                                                  Supplier<T> onCancel) {
      // The inner holder's own fallback is dropped, and the one passed here is used instead.
      return of(future.thenCompose((AccessTokenHolder<T> holder) -> holder.future), onCancel);
   }

   public static <T, R> AccessTokenHolder<R> map(AccessTokenHolder<T> holder, Function<? super T, ? extends R> mapper) {
      // The fallback is mapped lazily, so mapper runs on the cancel value only when that value is
      // asked for.
      return of(holder.future.thenApply(mapper), () -> mapper.apply(holder.onCancel.get()));
   }

   public boolean isDone() {
      return future.isDone();
   }

   /** Waits for the value; an aborted holder, or one whose source was aborted, gives its cancel value. */
   public T get() {
      try {
         // join wraps failures in CompletionException, while a cancelled future throws
         // CancellationException directly.
         return future.join();
      } catch (CancellationException e) {
         return onCancel.get();
      } catch (CompletionException e) {
         // A stage that depends on a cancelled source completes with a CancellationException as
         // its cause, so this case also falls back.
         if (e.getCause() instanceof CancellationException) {
            return onCancel.get();
         }
         // Every other failure is rethrown, still wrapped.
         throw e;
      }
   }

   /** Waits at most the given time for the value; where it does not come in time, gives up the work for it. */
   public T get(long timeout, TimeUnit unit) {
      try {
         future.get(timeout, unit);
      } catch (TimeoutException e) {
         // Cancelling makes the following get return the fallback. If the future completed in the
         // meantime, cancel has no effect and the real value comes back.
         abort();
      } catch (InterruptedException e) {
         // Restores the interrupt flag before cancelling.
         Thread.currentThread().interrupt();
         abort();
      } catch (ExecutionException | CancellationException e) {
         // ended: get() gives the cancel value or the failure
      }
      return get();
   }

   /** Gives up the work if it is not done yet. */
   public void abort() {
      // Passing false leaves running work uninterrupted; it only marks the future as cancelled.
      future.cancel(false);
   }
}
