/*
 * Visitor created for type-3 packets, carrying the manager, the message text and an optional
 * Acknowledgement.
 */
package socketio;

final class StringEventHandler implements Visitor {
    private Manager manager;
    private final String event;
    private final Acknowledgement ack;

    StringEventHandler(Manager manager, String event, Acknowledgement ack) {
        this.manager = manager;
        this.event = event;
        this.ack = ack;
    }

    public final void visit(Namespace namespace) {
    }
}
