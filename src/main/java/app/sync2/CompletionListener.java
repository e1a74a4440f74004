package app.sync2;

/**
 * Callback for a finished operation; it carries no result.
 */
public interface CompletionListener {
   void onComplete();
}
