package app.barcode2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Multimap that keeps each key's values in its own ArrayList.
 */
public final class ArrayListMultimap extends AbstractListMultimap
{  
	public ArrayListMultimap()
	{
		super(new BackingMap());
	}

	@Override
	public final Collection createCollection() {
		// Each new per-key list starts with capacity 3 and grows as values are added.
		return new ArrayList(3);
	}
	
}
