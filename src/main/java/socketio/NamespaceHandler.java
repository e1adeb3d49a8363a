package socketio;

/**
 * Carries type 7 packet data to each matching namespace.
 */
final class NamespaceHandler implements Visitor {
    private Manager manager;
    private final String event;

    NamespaceHandler(Manager paramManager, String paramString) {
        this.manager = paramManager;
        this.event = paramString;
    }

    public final void visit(Namespace paramNamespace) {
    }

}
