/*
 * Lists the answers the vendor's trial service can give about a product's license.
 */
package com.vendor.common.api;

/**
 * What the vendor's trial service answers on a product's license. The stand-in service only ever answers that
 * it is not paid for.
 */
public enum StatusResponse {
   UNPAID
}
