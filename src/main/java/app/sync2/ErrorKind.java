/*
 * Two error categories, INTERNET and API_ERROR, with no data attached.
 */
package app.sync2;

public enum ErrorKind {
    INTERNET,
    API_ERROR
}
