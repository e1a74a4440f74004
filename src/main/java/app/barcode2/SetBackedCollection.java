package app.barcode2;

import java.util.Collection;
import java.util.Set;

/**
 * Collection that can also be viewed as a Set through asSet.
 */
public interface SetBackedCollection extends Collection
{

    Set asSet();
}
