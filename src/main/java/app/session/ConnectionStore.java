/*
 * Contract for tracking sessions by remote address, along with the Command processors each session
 * keeps per packet id.
 */
package app.session;

import java.net.SocketAddress;

import app.protocol2.CommandType;

import app.transfer.command.Command;

import app.net.Connection;

public interface ConnectionStore {
    public Command getProcessor(SocketAddress sessionId, int id, CommandType commandType);

    public void removeProcessor(SocketAddress sessionId, int id);

    public void addSession(SocketAddress sessionId, Connection conn);
}
