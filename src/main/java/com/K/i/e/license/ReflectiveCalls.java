package com.K.i.e.license;

import com.plugin.ide.core.license.ReflectionHelper;

/**
 * The feedback task's name for the hashed call table, {@link ReflectionHelper}.
 */
final class ReflectiveCalls extends ReflectionHelper {
}
