/*
 * Waits for a project future away from the calling thread and then runs an action with the
 * project.
 */
package com.K.i.e.license;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Runs work that needs the user's project.
 */
final class ProjectRunner {

   private ProjectRunner() {
   }

   /** Runs the action on a pooled thread with the project, once the future gives one; not where it gives none. */
   static void runWithProject(Future<? extends Project> future, Consumer<? super Project> action) {
      // The blocking get runs on a pooled thread, so the caller returns at once.
      ApplicationManager.getApplication().executeOnPooledThread(() -> {
         Project project;
         try {
            project = future.get();
         } catch (InterruptedException | ExecutionException | CancellationException e) {
            // A failed, cancelled or interrupted wait drops the action without any report.
            return;
         }
         // A null project also skips the action.
         if (project != null) {
            action.accept(project);
         }
      });
   }
}
