package com.K.i.e.license;

import com.plugin.common.config.ConfigValue;

/**
 * A license whose date is not an expiry date to show, such as a fallback license's.
 */
public interface DateEntry extends ConfigValue {
}
