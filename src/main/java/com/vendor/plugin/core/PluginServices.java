/*
 * Holds one shared services instance with the store's page addresses and the running IDE's build.
 * Every store page is derived from the single store address the Urls object is built with.
 */
package com.vendor.plugin.core;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.plugin.ide.core.Messages2;

/**
 * The vendor's services as the plug-in uses them: the addresses of its store pages, and the IDE build the
 * plug-in runs in.
 */
public final class PluginServices {

   /**
    * Created eagerly and returned by getInstance, so all callers share the same Urls.
    */
   private static final PluginServices INSTANCE = new PluginServices();

   /** The store's address is withheld with the plug-in's strings: a reserved example address stands in. */
   private final Urls urls = new Urls("https://store.example/");

   private PluginServices() {
   }

   public static PluginServices getInstance() {
      return INSTANCE;
   }

   public Urls getUrls() {
      return urls;
   }

   public BuildNumber getBuildInfo() {
      // Asks the application info on each call, so nothing is cached.
      return ApplicationInfoImpl.getShadowInstance().getBuild();
   }

   /**
    * The store's pages: one per product, by its id or code, under the store's address.
    */
   public static final class Urls {

      private final String store;

      /**
       * An inner-class instance, so its methods reach this Urls object's store address.
       */
      private final Landing landing = new Landing();

      Urls(String store) {
         this.store = store;
      }

      /** The page of the product with the id. */
      public String pageFor(String id) {
         // Built from the one store address and the id, so changing the store address moves every
         // product page.
         return Messages2.join(store, id);
      }

      /** Where a trial is started: the store, which offers the trials of all products. */
      public String getTrialPageUrl(ProductLicense license, boolean evaluation) {
         // Both arguments are ignored: every trial page is the store address itself.
         return store;
      }

      public Landing getLanding() {
         return landing;
      }

      /**
       * The pages the plug-in opens once something is done.
       */
      public final class Landing {

         /**
          * The page opened once a trial of the product has started, for the license's anonymous id and the IDE
          * build: the product's page. The {@code char} and {@code long} are the obfuscator's key.
          */
         public String getTrialStartedUrl(char key, String anonymousId, String build, long keyLow,
            String productCode) {
            // Only the product code picks the page, and the anonymous id and build are ignored.
            // The same product therefore always lands on the same page, whatever the license.
            return pageFor(productCode);
         }
      }
   }
}
