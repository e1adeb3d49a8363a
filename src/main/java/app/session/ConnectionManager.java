/*
 * Static facade over one MapConnectionStore. Each interface method forwards to that shared store,
 * and getInstance hands out the store itself rather than a ConnectionManager.
 */
package app.session;

import java.net.SocketAddress;

import app.protocol2.CommandType;

import app.transfer.command.Command;

import app.net.Connection;

public final class ConnectionManager implements ConnectionStore {

    /**
     * Created at class load, so every caller in the process shares one set of sessions.
     */
    private static final ConnectionStore instance = new MapConnectionStore();

    public static final ConnectionStore getInstance() {
        return instance;
    }

    @Override
    public Command getProcessor(SocketAddress sessionId, int id, CommandType commandType) {
        return instance.getProcessor(sessionId, id, commandType);
    }

    @Override
    public void removeProcessor(SocketAddress sessionId, int id) {
        instance.removeProcessor(sessionId, id);
    }

    @Override
    public void addSession(SocketAddress sessionId, Connection conn) {
        instance.addSession(sessionId, conn);
    }
}
