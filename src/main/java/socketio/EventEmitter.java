/*
 * Holds listeners keyed by event name; Namespace inherits it and EventRunnable reads it.
 */
package socketio;

import socketio.util.ListenerMap;

public class EventEmitter
{
    ListenerMap<Listener> listeners = new ListenerMap();

    public final void addListener(String event, Listener listener)
    {
        this.listeners.add(event, listener);
    }
}
