/*
 * Immutable product record of id, code and name, used as the account of the license tasks. create
 * makes the id equal to the code, and getKey and getConfig both return the code. getInfo builds an
 * AccountInfo from the name and the id, and Details supplies the IDE's product name for log
 * prefixes.
 */
package com.plugin.ide.core;

import com.K.i.e.notifications.AccountInfo;
import com.intellij.openapi.application.ApplicationNamesInfo;

/**
 * A product that the plug-in licenses, a plug-in or the IDE itself: its id, product code and name.
 */
public class Account {

   private final String id;

   private final String productCode;

   private final String productName;

   public Account(String id, String productCode, String productName) {
      this.id = id;
      this.productCode = productCode;
      this.productName = productName;
   }

   /** The product of the given code and name, its id being its code. The {@code long} is the obfuscator's key. */
   public static Account create(long key, String productCode, String productName) {
      // The key argument is ignored. For example, create(0, "PX", "Example") gives an id and a
      // code that are both "PX".
      return new Account(productCode, productCode, productName);
   }

   public String getId() {
      return id;
   }

   public String getProductCode() {
      return productCode;
   }

   public String getProductName() {
      return productName;
   }

   /** The identity of this account: its id and name. */
   public AccountInfo getInfo() {
      // The argument order is the name first, then the id.
      return AccountInfo.create(productName, id);
   }

   /**
    * The identity that a sign-in token carries; null where the token cannot be read. Tokens come from the
    * sign-in service, whose stand-in ({@code AuthClient}) issues none, so none is read.
    */
   public static AccountInfo infoFromToken(String token) {
      // Returns null whatever the token is, so callers must treat a null identity as an unreadable
      // token.
      return null;
   }

   /** The key the store knows the product by: its product code. */
   public String getKey() {
      return productCode;
   }

   /** The license check's name for {@link #getKey()}. */
   public String getConfig() {
      return getKey();
   }

   /**
    * What the log lines about accounts say of where they run.
    */
   public static final class Details {

      private Details() {
      }

      /** The end of the log lines' prefix: the IDE's product name. */
      public static String suffix() {
         // Read again on each call from the platform's ApplicationNamesInfo.
         return ApplicationNamesInfo.getInstance().getFullProductName();
      }
   }
}
