package results;

import kotlin.Result;

/** Reads a raw Kotlin result (what resumeWith hands on): a failure carries its exception. */
public final class Outcome {
    private Outcome() {
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
