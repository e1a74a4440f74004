package io.fotoapparat.hardware;

import java.util.concurrent.ExecutorService;

/**
 * Part of the replacement of Fotoapparat (not served): the thread on which pending results wait
 * for the camera's work before they are handed to their callbacks.
 */
public final class Executors {
    public static final ExecutorService pendingResultExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();

    private Executors() {
    }
}
