package socketio;

import org.json.JSONArray;

/**
 * Posts one EventRunnable per matching namespace, so listeners run on the handler's thread.
 */
final class ArrayEventDispatcher implements Visitor {
    private Manager manager;
    private final JSONArray args;
    private final Acknowledgement ack;
    private final String event;

    ArrayEventDispatcher(Manager paramManager, String paramString, JSONArray paramJSONArray, Acknowledgement paramAcknowledgement) {
        this.manager = paramManager;
        this.event = paramString;
        this.args = paramJSONArray;
        this.ack = paramAcknowledgement;
    }

    public final void visit(Namespace paramNamespace) {
        EventRunnable eventRunnable = new EventRunnable(paramNamespace, this.event, this.args, this.ack);
        this.manager.handler.post( eventRunnable);
    }
}
