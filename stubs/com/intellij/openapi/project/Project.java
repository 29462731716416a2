/* Stand-in for the host IDE's Project: an open project. The stand-in IDE does not close projects. */
package com.intellij.openapi.project;

public class Project {

   public boolean isDisposed() {
      return false;
   }
}
