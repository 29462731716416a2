package com.app.plugin.core;

import com.vendor.plugin.core.Deferreds;

/**
 * The feedback task's name for {@link Deferreds}.
 */
public class DeferredUtil extends Deferreds {
}
