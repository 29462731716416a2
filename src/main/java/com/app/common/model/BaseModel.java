/*
 * A base class that gives every model a readable kind, taken from its class.
 */
package com.app.common.model;

/**
 * The base of the plug-in's models.
 */
public abstract class BaseModel {

   /** The model's kind, as shown to the user. */
   public String getDescription() {
      // For example, a subclass named Foo gives "Foo"; an anonymous subclass gives an empty name.
      return getClass().getSimpleName();
   }
}
