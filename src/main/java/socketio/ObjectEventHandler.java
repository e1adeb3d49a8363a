package socketio;

import org.json.JSONObject;

/**
 * Carries a JSON message packet, and its optional ack, to each matching namespace.
 */
final class ObjectEventHandler implements Visitor {
    private Manager manager;
    private final JSONObject data;
    private final Acknowledgement ack;

    ObjectEventHandler(Manager paramManager, JSONObject paramJSONObject, Acknowledgement paramAcknowledgement) {
        this.manager = paramManager;
        this.data = paramJSONObject;
        this.ack = paramAcknowledgement;
    }

    public final void visit(Namespace paramNamespace) {
    }
}
