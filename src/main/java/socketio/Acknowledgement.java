/*
 * Sends an acknowledgement packet for a message id over the manager's transport.
 */
package socketio;

import org.json.JSONArray;

public final class Acknowledgement
{
    final Manager manager;
    private final String id;

    Acknowledgement(Manager manager, String id)
    {
        this.manager = manager;
        this.id = id;
    }

    public final void acknowledge(JSONArray args) {
        // With args the packet is 6:::id+json, so id 4 and [1] give 6:::4+[1]; without args it is
        // 6:::4.
        String str = args != null ? "+" + args.toString() : "";
        this.manager.transport.send(String.format("6:::%s%s", this.id, str));
    }
}
