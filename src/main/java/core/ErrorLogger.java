/*
 * A stateless singleton; getInstance always returns the same object.
 */
package core;

/**
 * The error logger the screens' catch blocks reach for.
 */
public final class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }
}
