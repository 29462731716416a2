package com.plugin.ide.core.license;

/**
 * The account context's name for the hashed call table, {@link ReflectionHelper}.
 */
final class CallResolver extends ReflectionHelper {
}
