/*
 * Actions on a list of items, most of them keyed by a String.
 */
package app.core.model;

public interface ItemController {
    void clear();

    void addItem(String data);

    void removeItem(String data);

    void reload();

    void rename(String data);

    void delete(String data);

    void setName(String data);
}
