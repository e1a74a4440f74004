/*
 * Single callback that receives a boolean outcome; ResultCallback calls it from task success and
 * failure.
 */
package app.fit;

public interface ResultListener {

    public void onResult(boolean isSuccess);
}
