/*
 * Holds the product account a session belongs to and reports its product code.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;

/**
 * A session with the vendor's services for a product.
 */
public class UserSession {

   private final Account product;

   public UserSession(Account product) {
      this.product = product;
   }

   public String getProductCode() {
      // Read from the account each time it is asked, not stored.
      return product.getProductCode();
   }
}
