/*
 * Keeps one SessionProcessors per remote address in a concurrent map. addSession must run for an
 * address before getProcessor or removeProcessor, because without an entry the lookup returns null
 * and those calls throw NullPointerException.
 */
package app.session;

import java.net.SocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.protocol2.CommandType;

import app.transfer.command.Command;

import app.net.Connection;

public final class MapConnectionStore implements ConnectionStore {

    private final Map<SocketAddress, SessionProcessors> sessions;

    public MapConnectionStore() {
        sessions = new ConcurrentHashMap<>();
    }

    @Override
    public Command getProcessor(SocketAddress sessionId, int id, CommandType commandType) {
        SessionProcessors processors = sessions.get(sessionId);
        return processors.getProcessor(id, commandType);
    }

    @Override
    public void removeProcessor(SocketAddress sessionId, int id) {
        SessionProcessors processors = sessions.get(sessionId);
        processors.removeProcessor(id);
    }

    /**
     * Creates an empty processor table only for a new address; repeated calls keep the existing
     * table, and the Connection argument is not stored.
     */
    @Override
    public void addSession(SocketAddress sessionId, Connection conn) {
        if (!sessions.containsKey(sessionId)) {
            SessionProcessors processors = new SessionProcessors();
            sessions.put(sessionId, processors);
        }
    }
}
