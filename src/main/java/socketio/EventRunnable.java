/*
 * Delivers one received event on the Handler thread, calling each listener registered for the
 * event name with the event's args, in list order.
 */
package socketio;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

final class EventRunnable implements Runnable {
    private final Namespace namespace;
    private final String event;
    private final JSONArray args;
    private final Acknowledgement ack;

    EventRunnable(Namespace namespace, String event, JSONArray args, Acknowledgement ack) {
        this.namespace = namespace;
        this.event = event;
        this.args = args;
        this.ack = ack;
    }

    public final void run() {
        List listeners = (List) namespace.listeners.get(event);
        // If no listener is registered for this name, the event is dropped.
        if (listeners == null) return;

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Listener listener = (Listener) iterator.next();
            listener.call(args);
            // one-shot listeners are dropped after their first call
            if ((listener instanceof OnceListener)) {
                // Removing through the iterator rather than the list avoids a
                // ConcurrentModificationException during the loop.
                iterator.remove();
            }
        }
    }
}
