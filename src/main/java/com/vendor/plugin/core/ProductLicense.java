package com.vendor.plugin.core;

/**
 * A product's license as the vendor's services know it.
 */
public interface ProductLicense {

   /** The id the vendor's services know the license by without naming its holder. */
   String getAnonymousId();
}
