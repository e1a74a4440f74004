package app.datasave;

import caldabex.reflex.api.ResourceError;

import un.q_2;

public final class Resource<T> {

    public enum Status2 {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final ResourceError error;
    public final Status2 status;
    public final q_2 headers;
    public final T data;

    /**
     * marker is ignored. data is cast to T without a check, so a wrong type fails only where it is
     * read.
     */
    public Resource(Status2 status, q_2 headers, Object data, ResourceError error, bn.f_2 marker) {
        this.status = status;
        this.headers = headers;
        this.data = (T) data;
        this.error = error;
    }
}
