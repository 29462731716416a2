/* Stand-in for the host IDE's application (com.intellij.openapi.application.Application): runs work on the
   Swing event thread or on a pooled thread; the IDE itself is not rebuilt. */
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import com.intellij.util.messages.MessageBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.swing.SwingUtilities;

public class Application implements Disposable {

   private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "ApplicationPool");
      thread.setDaemon(true);
      return thread;
   });

   private final MessageBus messageBus = new MessageBus();

   public void invokeLater(Runnable runnable, ModalityState state) {
      SwingUtilities.invokeLater(runnable);
   }

   public Future<?> executeOnPooledThread(Runnable runnable) {
      return pool.submit(runnable);
   }

   public MessageBus getMessageBus() {
      return messageBus;
   }

   /**
    * The host disposes of the application, and so of what is registered under it, as it exits; the stand-in
    * host never does.
    */
   @Override
   public void dispose() {
   }

   /** The stand-in application is never disposed. */
   public boolean isDisposed() {
      return false;
   }
}
