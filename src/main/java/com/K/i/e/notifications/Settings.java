/*
 * The store links the error dialogs send the user to, each a plug-in's own link or the product's
 * default, with a second set for the three-way choice.
 */
package com.K.i.e.notifications;

/**
 * Where the error dialogs send the user to get a license: the store pages of a plug-in, by its id, and of the
 * product itself, and the second pages the three-way choice links to.
 */
public interface Settings {

   /**
    * The store link for the plug-in with this id.
    */
   String urlFor(String id);

   String defaultUrl();

   String secondaryUrlFor(String id);

   String secondaryDefaultUrl();
}
