/*
 * Declares the one callback that MultiSelector calls for each named scalar it meets in a walk.
 */
package com.K.i.e.license;

/**
 * Binds the text of a JSON scalar to the value a caller asks for; null leaves the scalar to others.
 */
public interface AppExitListener {

   Object bind(String name, String text);
}
