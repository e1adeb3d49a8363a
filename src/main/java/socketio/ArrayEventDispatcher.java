/*
 * Visitor built for type-5 event packets. For each matching namespace it posts an EventRunnable to
 * the manager's Handler, so the listeners run later on that Handler's thread.
 */
package socketio;

import org.json.JSONArray;

final class ArrayEventDispatcher implements Visitor {
    private Manager manager;
    private final JSONArray args;
    private final Acknowledgement ack;
    private final String event;

    ArrayEventDispatcher(Manager manager, String event, JSONArray args, Acknowledgement ack) {
        this.manager = manager;
        this.event = event;
        this.args = args;
        this.ack = ack;
    }

    public final void visit(Namespace namespace) {
        EventRunnable eventRunnable = new EventRunnable(namespace, this.event, this.args, this.ack);
        this.manager.handler.post( eventRunnable);
    }
}
