package com.K.i.e.license;

/**
 * What a licence service answers on a licence request.
 */
public interface ComponentState {
}
