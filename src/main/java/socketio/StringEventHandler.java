package socketio;

/**
 * Carries a plain message packet, and its optional ack, to each matching namespace.
 */
final class StringEventHandler implements Visitor {
    private Manager manager;
    private final String event;
    private final Acknowledgement ack;

    StringEventHandler(Manager paramManager, String paramString, Acknowledgement paramAcknowledgement) {
        this.manager = paramManager;
        this.event = paramString;
        this.ack = paramAcknowledgement;
    }

    public final void visit(Namespace paramNamespace) {
    }
}
