package com.app.plugin.core.model;

import com.vendor.plugin.core.model.LicensableItem;

/**
 * The feedback task's name for {@link LicensableItem}.
 */
public interface LicenseItem extends LicensableItem {
}
