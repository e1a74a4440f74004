package errors;

import app.datasave.ResourceErrorListType;

import caldabex.reflex.api.ResourceError;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Reads the server's error body, a JSON list of ResourceError, into its first entry.
 */
public final class ErrorParser {
    private ErrorParser() {
    }

    /**
     * A missing, empty or unreadable body gives the same generic error as a failed transport.
     */
    public static ResourceError parseError(ResponseBody body) {
        try {
            if (body != null) {
                List<ResourceError> errors = new Gson().fromJson(body.charStream(), new ResourceErrorListType().getType());
                if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
                    return errors.get(0);
                }
            }
        } catch (RuntimeException e) {
            // not a list of errors: fall through to the generic one
        }
        return new ResourceError(0, "", "Something went wrong. Try again.");
    }
}
