package com.vendor.plugin.core;

import com.K.i.e.license.CheckedError;
import com.K.i.e.notifications.Settings;
import com.plugin.common.config.ConfigValue;
import com.plugin.ide.core.Account;

import java.util.List;

/**
 * What tells the user of an account's license: errors, the lines that describe a license, and the store pages
 * where one is bought. {@code installed} says the account is an installed plug-in rather than the IDE itself,
 * {@code expired} that its license has expired rather than that it has none.
 */
public interface ErrorReporter {

   /** Tells the user that the license check failed. */
   void showError(Account account);

   /** Tells the user that the license check failed with the error. */
   void showException(Account account, CheckedError error);

   /** The lines that describe the license to the user. */
   List<String> buildReport(Account account, ConfigValue license);

   /** Asks the user to go on without a license or to get one (which opens the store page); true to go on. */
   boolean confirmAndBrowse(Account account, boolean installed, boolean expired);

   /** The same with a third choice, the second one opening the second store page; true to go on. */
   boolean chooseAndBrowse(Account account, boolean installed, boolean expired);

   /** Asks the user whether to get a license, and opens the store page if so. */
   void showChoiceDialog(Account account, boolean installed, boolean expired);

   /** The title of what is shown about the account's license. */
   String getTitle(Account account, boolean installed);

   /** The store page where the account's license is bought. */
   String getUrl(Account account, boolean installed);

   /** Where the store pages are. */
   Settings getHandler();
}
