package com.vendor.plugin.core;

/**
 * A product's licence as the vendor's services know it.
 */
public interface ProductLicense {

   /** The id the vendor's services know the licence by without naming its holder. */
   String getAnonymousId();
}
