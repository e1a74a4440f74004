package app.backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.transport.Encoding;

/** The log backend's encodings: the ones it supports (proto and json) and the one it sends by default. */
public final class Encodings {
    public static final Set<Encoding> SUPPORTED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json"))));
    public static final Encodings DEFAULT = new Encodings(new Encoding("proto"));

    public final Encoding encoding;

    public Encodings(Encoding encoding) {
        this.encoding = encoding;
    }
}
