package app.core.model;

/** What RangeCallback's listener is told of: the band's answer to a range request, given as a status. */
public final class RangeData {
}
