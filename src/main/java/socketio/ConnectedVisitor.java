/*
 * Handles a connect packet for a namespace. The first connect marks it connected and reports
 * success to its callback directly, not through the Handler; a reconnect clears the reconnecting
 * flag.
 */
package socketio;

final class ConnectedVisitor
        implements Visitor {
    @Override
    public final void visit(Namespace namespace) {
        if (namespace.isConnected()) return;

        if (!namespace.connected) {
            namespace.connected = true;
            Callback callback = namespace.callback;
            if (callback != null) {
                callback.call(null, namespace);
            }

        }
        else if (namespace.reconnecting) {
            namespace.reconnecting = false;
        }
    }
}
