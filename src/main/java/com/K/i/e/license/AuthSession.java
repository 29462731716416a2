/*
 * Exposes the session token. getToken always returns null here, so callers must treat a null token
 * as signed out.
 */
package com.K.i.e.license;

/**
 * The user's sign-in session with the license server. The stand-in signs no one in: it holds no token.
 */
public class AuthSession {

   /** The signed-in user's token; null where no one is signed in. */
   public Object getToken() {
      return null;
   }
}
