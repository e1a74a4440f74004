/*
 * Callback that receives a ResultSink, and CompositeMenuListener forwards one call to several of
 * these.
 */
package app.annotations;

public interface MenuListener {
    void handle(app.events.ResultSink widget);
}
