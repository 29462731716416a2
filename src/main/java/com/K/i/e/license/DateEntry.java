package com.K.i.e.license;

import com.plugin.common.config.ConfigValue;

/**
 * A licence whose date is not an expiry date to show, such as a fallback licence's.
 */
public interface DateEntry extends ConfigValue {
}
