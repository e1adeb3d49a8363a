/*
 * Visitor created for type-4 packets, carrying the manager, the parsed JSON object and an optional
 * Acknowledgement.
 */
package socketio;

import org.json.JSONObject;

final class ObjectEventHandler implements Visitor {
    private Manager manager;
    private final JSONObject data;
    private final Acknowledgement ack;

    ObjectEventHandler(Manager manager, JSONObject data, Acknowledgement ack) {
        this.manager = manager;
        this.data = data;
        this.ack = ack;
    }

    public final void visit(Namespace namespace) {
    }
}
