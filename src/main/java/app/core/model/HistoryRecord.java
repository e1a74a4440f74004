package app.core.model;

/**
 * A record the band keeps in its history.
 */
public abstract class HistoryRecord {
}
