package app.barcode2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventDispatcher implements ResultCallback
{

	public final ArrayList listeners = new ArrayList();
    
    public EventDispatcher(Context context, CallbackOptions options)
    {
			// A listener is added only when the options are enabled. Otherwise onResult reaches no
			// one.
			if(options.isEnabled())
				listeners.add(new ContextCallback(context, options));
    }
    @Override
    public final void onResult(app.events.ResultSink sink)
    {
			// Listeners run in insertion order and all receive the same sink.
			for(Iterator iterator = listeners.iterator(); iterator.hasNext(); ((ResultCallback)iterator.next()).onResult(sink));
    }
}
