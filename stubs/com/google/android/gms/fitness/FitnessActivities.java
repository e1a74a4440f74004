/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness;

/** Activity names of sessions. */
public final class FitnessActivities {
    public static final String SLEEP = "sleep";

    private FitnessActivities() {
    }
}
