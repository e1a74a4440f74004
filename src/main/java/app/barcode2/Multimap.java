package app.barcode2;

import java.util.Map;
import java.util.Set;

/**
 * Maps each key to a collection of values. containsEntry tests for one key-value pair.
 */
public interface Multimap
{
	Map asMap();
	
	boolean containsEntry(Object obj, Object obj1);
	
	Set keySet();
}
