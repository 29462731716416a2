/* Stand-in for kotlinx.coroutines' CompletableDeferred (the product's maker's own library, served on Maven
   Central but not fetched by this project): a Deferred that its owner completes, over a CompletableFuture. */
package kotlinx.coroutines;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class CompletableDeferred<T> implements Deferred<T> {

   private final CompletableFuture<T> future = new CompletableFuture<>();

   public boolean complete(T value) {
      return future.complete(value);
   }

   public boolean completeExceptionally(Throwable failure) {
      return future.completeExceptionally(failure);
   }

   @Override
   public boolean isCompleted() {
      return future.isDone();
   }

   @Override
   public T getCompleted() {
      return future.resultNow();
   }

   @Override
   public void invokeOnCompletion(Consumer<? super Throwable> handler) {
      future.whenComplete((value, failure) -> handler.accept(failure));
   }
}
