/*
 * Callback that receives a single string value through onValue.
 */
package app.model;

public interface StringCallback {
    void onValue(String value);
}
