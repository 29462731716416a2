/*
 * Identifies the product a license-check task waits on, through its account.
 */
package com.vendor.plugin.core.model;

import com.plugin.ide.core.Account;

/**
 * What a license check task waits for a license for: a product, as an account.
 */
public interface LicensableItem {

   Account getAccount();
}
