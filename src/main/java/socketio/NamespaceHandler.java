/*
 * Visitor created for type-7 packets, carrying the manager and the packet's data text.
 */
package socketio;

final class NamespaceHandler implements Visitor {
    private Manager manager;
    private final String event;

    NamespaceHandler(Manager manager, String event) {
        this.manager = manager;
        this.event = event;
    }

    public final void visit(Namespace namespace) {
    }

}
