package com.K.i.e.license;

/**
 * Ends a {@link JsonWalker} walk early, when a handler has what it needs.
 */
class StopWalk extends RuntimeException {
}
