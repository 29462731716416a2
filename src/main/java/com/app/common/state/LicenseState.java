package com.app.common.state;

import com.plugin.ide.core.Account;
import com.vendor.plugin.core.Component2;

/**
 * A license state that an account's license check has reached, such as a license confirmed for it. The check
 * holds it until its task ends.
 */
public interface LicenseState extends Component2 {

   /** The account whose license the state is about. */
   Account getAccount();
}
