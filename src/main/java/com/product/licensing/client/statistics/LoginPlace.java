/*
 * Has one place so far, the sign-in dialog, which is passed to logAccountSelected.
 */
package com.product.licensing.client.statistics;

/**
 * Where a sign-in event of the usage statistics happened.
 */
public enum LoginPlace {
   LoginDialog
}
