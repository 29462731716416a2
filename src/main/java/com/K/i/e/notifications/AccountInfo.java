/*
 * An immutable record of who is signed in; EMPTY stands for no one, and the constructor is
 * private, so instances come only from EMPTY and create.
 */
package com.K.i.e.notifications;

/**
 * Who is signed in: the account's id, name and sign-in token, each null where unknown.
 */
public final class AccountInfo {

   /** No one signed in. */
   public static final AccountInfo EMPTY = new AccountInfo(null, null, null);

   private final String id;

   private final String name;

   private final String token;

   private AccountInfo(String id, String name, String token) {
      this.id = id;
      this.name = name;
      this.token = token;
   }

   /** The account of the given name and id, with no token. */
   public static AccountInfo create(String name, String id) {
      // The parameters come in the order name, id, while the constructor takes id, name:
      // create("n", "i") gives id "i" and name "n".
      return new AccountInfo(id, name, null);
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getToken() {
      return token;
   }
}
