/*
 * A checked IOException carrying only a message, raised for JSON the walker cannot walk.
 */
package com.K.i.e.license;

import java.io.IOException;

/**
 * A JSON document that does not have the shape {@link JsonWalker} walks.
 */
public class JsonWalkException extends IOException {

   public JsonWalkException(String message) {
      super(message);
   }
}
