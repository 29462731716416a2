package com.app.common.state;

import com.plugin.ide.core.Account;
import com.vendor.plugin.core.Component2;

/**
 * A licence state that an account's licence check has reached, such as a licence confirmed for it. The check
 * holds it until its task ends.
 */
public interface LicenseState extends Component2 {

   /** The account whose licence the state is about. */
   Account getAccount();
}
