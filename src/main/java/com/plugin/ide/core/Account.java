package com.plugin.ide.core;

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
}
