package app.core.model;

/** What AckParser's listener is told of: the band's acknowledgement (03 31), given as a status. */
public final class Ack {
}
