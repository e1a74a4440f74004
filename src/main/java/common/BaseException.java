package common;

/**
 * An exception that carries a numeric code, kept in state (app.error's CodedException and
 * IndexedException).
 */
public class BaseException extends Exception {
    public int state;

    public BaseException(int code) {
        super("Error code " + code);
        this.state = code;
    }

    public BaseException(String message, int code) {
        super(message);
        this.state = code;
    }
}
