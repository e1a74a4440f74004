/*
 * Mutable holder for a raw list and a counter, starting empty and at zero.
 */
package ui.layout;

import java.util.ArrayList;

public final class LayoutState {

    public ArrayList entries = new ArrayList();
    public int count = 0;
}
