/*
 * Contract for an object that can be paused and later resumed.
 */
package app.callbacks;

public interface Pausable {
    void pause();

    void resume();
}
