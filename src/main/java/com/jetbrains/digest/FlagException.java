/*
 * Checked exception that records no stack trace, plus a class-wide boolean flag kept in a static
 * field and set or read through static methods.
 */
package com.jetbrains.digest;

public class FlagException extends Exception {

    static {
        if (isFlag()) {
            setFlag(true);
        }
    }

    public FlagException() {
    }

    public FlagException(String message) {
        super(message);
    }

    public FlagException(String message, Throwable cause) {
        super(message, cause);
    }

    public FlagException(Throwable cause) {
        super(cause);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning this without calling super leaves the stack trace empty, so creating one skips
        // capturing frames.
        return this;
    }

    /**
     * Starts false and is shared by all callers.
     */
    private static boolean flag;

    public static void setFlag(boolean flag) {
        FlagException.flag = flag;
    }

    public static boolean isFlag() {
        return flag;
    }

    public static boolean isUnflagged() {
        return !isFlag();
    }

}
