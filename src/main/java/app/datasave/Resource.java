/*
 * Provides an immutable result wrapper that pairs a status with headers, data and an error; which
 * fields are set depends on the status.
 */
package app.datasave;

import caldabex.reflex.api.ResourceError;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Headers;

public final class Resource<T> {

    public enum Status2 {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final ResourceError error;
    public final Status2 status;
    public final Headers headers;
    public final T data;

    /**
     * The marker parameter is never used here, and every caller shown passes null for it.
     */
    public Resource(Status2 status, Headers headers, Object data, ResourceError error, DefaultConstructorMarker marker) {
        this.status = status;
        this.headers = headers;
        this.data = (T) data;
        this.error = error;
    }
}
