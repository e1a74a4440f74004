/*
 * Receives the outcome of a location check as one enabled flag.
 */
package app.sync2;

public interface LocationCallback {
   void onResult(boolean enabled);
}
