/* Stand-in for kotlinx.coroutines' Deferred (the product's maker's own library, served on Maven Central but not
   fetched by this project): a value that is computed later, seen from Java. */
package kotlinx.coroutines;

import java.util.function.Consumer;

public interface Deferred<T> {

   boolean isCompleted();

   /** The value; throws where it is not there yet or its computation failed. */
   T getCompleted();

   /** Runs the handler once the value is there, with null, or once its computation failed, with the failure. */
   void invokeOnCompletion(Consumer<? super Throwable> handler);
}
