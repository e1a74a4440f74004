package app.barcode2;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public class AbstractListMultimap extends MapBackedMultimap implements SaveDataToServer 
{

	@Override
	public final Collection wrapCollection(Object obj, Collection collection)
	{
		List list = (List)collection;
		// The wrapper follows the backing list. RandomAccess lists get ImmutableRandomList, and
		// all others get ListWrapper.
		return!(list instanceof RandomAccess)?new ListWrapper(this, obj, list, null):new ImmutableRandomList(this, obj, list, null);
	}

    public AbstractListMultimap(Map map)
    {
        super(map);
    }

	@Override
	public final List get(Object obj)
	{
		// For an absent key, a fresh empty collection is wrapped, and it is not stored in
		// backingMap here.
		Collection collection = (Collection)backingMap.get(obj);
		return (List)wrapCollection(obj, collection == null ? createCollection() : collection);
	}

}
