package com.vendor.plugin.core.model;

import com.plugin.ide.core.Account;

/**
 * What a licence check task waits for a licence for: a product, as an account.
 */
public interface LicensableItem {

   Account getAccount();
}
