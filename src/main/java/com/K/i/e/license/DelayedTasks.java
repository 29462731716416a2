/*
 * Defers application-level work until a project future resolves, by delegating to ProjectRunner.
 */
package com.K.i.e.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Runs work once the user's project is there.
 */
final class DelayedTasks {

   private DelayedTasks() {
   }

   /** Runs the action with the application as {@link ProjectRunner#runWithProject} runs it with the project. */
   static void whenProjectReady(Future<? extends Project> future, Consumer<Application> action) {
      // The project itself is dropped. The application is looked up on the pooled thread when the
      // action runs, so the action is skipped whenever the future fails or gives null.
      ProjectRunner.runWithProject(future, project -> action.accept(ApplicationManager.getApplication()));
   }
}
