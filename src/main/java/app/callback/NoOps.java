/*
 * Holds a single static method whose body is empty.
 */
package app.callback;

public final class NoOps {
    public static void doNothing() {}
}
