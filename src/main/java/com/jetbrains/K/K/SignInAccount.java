package com.jetbrains.K.K;

/**
 * An account of the signed-in user, as the sign-in service lists them.
 */
public class SignInAccount {
}
