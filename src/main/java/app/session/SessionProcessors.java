/*
 * Holds one Command per packet id for a single session. Each Command is created from its command
 * type on first lookup and discarded when removed.
 */
package app.session;

import java.util.concurrent.ConcurrentHashMap;

import app.protocol2.CommandType;

import app.transfer.command.Command;
import app.transfer.command.CommandRegistry;

public final class SessionProcessors {

    private final ConcurrentHashMap<Integer, Command> processors;

    public SessionProcessors() {
        processors = new ConcurrentHashMap<>();
    }

    public Command getProcessor(int id, CommandType commandType) {
        return getOrCreateProcessor(id, commandType);
    }

    public void removeProcessor(int id) {
        processors.remove(id);
    }

    /**
     * putIfAbsent keeps exactly one processor per id when two threads race: the losing thread's
     * new instance is dropped and the winner's is returned. Any failure in CommandRegistry.create
     * becomes an IllegalArgumentException that names the type.
     */
    private Command getOrCreateProcessor(int id, CommandType commandType) {
        Command processor = processors.get(id);
        if (processor == null) {
            try {
                final Command newProcessor = CommandRegistry.create(commandType);
                processor = processors.putIfAbsent(id, newProcessor);
                if (processor == null) {
                    processor = newProcessor;
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("no processor for " + commandType, e);
            }
        }
        return processor;
    }
}
