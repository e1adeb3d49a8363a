package socketio;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Calls every listener registered for the event name, in order, with the args array. Args may be
 * null.
 */
final class EventRunnable implements Runnable {
    private final Namespace namespace;
    private final String event;
    private final JSONArray args;
    private final Acknowledgement ack;

    EventRunnable(Namespace paramNamespace, String paramString, JSONArray paramJSONArray, Acknowledgement paramAcknowledgement) {
        this.namespace = paramNamespace;
        this.event = paramString;
        this.args = paramJSONArray;
        this.ack = paramAcknowledgement;
    }

    public final void run() {
        EventEmitter emitter = this.namespace;
        String event = this.event;
        JSONArray data = this.args;
        Acknowledgement callback = this.ack;
        List localObject = (List) emitter.listeners.get(event);
        // With no listeners for this name the event is dropped.
        if (localObject == null) return;

        Iterator localIterator = ((List) localObject).iterator();
        while (localIterator.hasNext()) {
            Listener localListener = (Listener) localIterator.next();
            localListener.call(data);
            // one-shot listeners are dropped after their first call
            if ((localListener instanceof OnceListener)) {
                // Removed through the iterator, so the listener list can change during the loop.
                localIterator.remove();
            }
        }
    }
}
