/* Stand-in for the host IDE's Disposable: something that releases what it holds when its owner goes. */
package com.intellij.openapi;

public interface Disposable {

   void dispose();
}
