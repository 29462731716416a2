package com.K.i.e.license;

/**
 * What a license service answers on a license request.
 */
public interface ComponentState {
}
