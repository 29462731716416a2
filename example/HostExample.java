/*
 * Runs the plug-in's startup from a plain main method. It installs an Application, builds an
 * anonymous IdeaPluginDescriptor that reports itself enabled, and calls PluginStartup.start with
 * that descriptor, an already-completed project future and the system temp directory. It then
 * prints the returned value, or the stack trace of whatever start throws.
 */
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.plugin.ide.core.PluginStartup;

import java.io.File;
import java.util.concurrent.CompletableFuture;

/**
 * Does the host's part: makes the stand-in application, calls the plug-in's start with the plug-in's descriptor,
 * an open project and a folder, and prints what comes back, or the exception that stops it.
 */
public class HostExample {

   public static void main(String[] args) {
      // Set first, so code that reads ApplicationManager.getApplication, as ProjectRunner does,
      // finds an application.
      ApplicationManager.setApplication(new Application());
      IdeaPluginDescriptor plugin = new IdeaPluginDescriptor() {
         // Starts true; setEnabled is the only way to change it.
         private boolean enabled = true;

         public String getName() {
            return "Example plug-in";
         }

         public String getProductCode() {
            return "PEXAMPLE";
         }

         public boolean isEnabled() {
            return enabled;
         }

         public void setEnabled(boolean enabled) {
            this.enabled = enabled;
         }
      };
      try {
         System.out.println("start returned " + PluginStartup.start(plugin,
            CompletableFuture.completedFuture(new Project()), new File(System.getProperty("java.io.tmpdir"))));
      } catch (Throwable thrown) {
         System.out.println("start failed:");
         thrown.printStackTrace(System.out);
      }
   }
}
