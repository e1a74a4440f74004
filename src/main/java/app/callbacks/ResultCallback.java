/*
 * Single-method callback that delivers one GamesDayItem through onResult.
 */
package app.callbacks;

public interface ResultCallback
{
    void onResult(GamesDayItem item);
}
