/*
 * Single callback whose run method takes no arguments and returns nothing.
 */
package app.callbacks;

public interface Action {
    void run();
}
