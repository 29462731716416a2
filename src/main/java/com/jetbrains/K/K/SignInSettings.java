package com.jetbrains.K.K;

/**
 * The sign-in service's settings, whose options the account context hands to a sign-in request.
 */
public class SignInSettings {
}
