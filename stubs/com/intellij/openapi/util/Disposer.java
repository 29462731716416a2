/* Stand-in for the host IDE's Disposer, which disposes a child with its parent. The stand-in host never
   disposes a parent, so registering keeps nothing. */
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

public final class Disposer {

   private Disposer() {
   }

   public static void register(Disposable parent, Disposable child) {
   }
}
