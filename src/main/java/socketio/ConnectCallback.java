/*
 * Connect callback of the root namespace that Namespace.connect creates. It either reports the
 * root result to the caller or uses the root to join the endpoint named in the options.
 */
package socketio;

import android.os.Handler;
import android.text.TextUtils;

import socketio.transport.Options;

final class ConnectCallback implements Callback {
    private final Options options;
    private final Handler handler;
    private final Callback callback;
    private final Manager manager;

    ConnectCallback(Options options, Handler handler, Callback callback, Manager manager) {
        this.options = options;
        this.handler = handler;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void call(Exception error, Namespace namespace) {
        ForwardingCallback forwardingCallback;
        // An error, or no endpoint requested, ends here, and the caller's callback gets the root
        // namespace.
        if ((error != null) || (TextUtils.isEmpty(options.getNamespace()))) {
            if (callback != null) {
                callback.call(error, namespace);
            }

        }
        else {
            // The root leaves the manager's list, so later connect, error and retry handling apply
            // only to the endpoint namespace. The root object can still send because it shares the
            // manager.
            manager.namespaces.remove(namespace);
            forwardingCallback = new ForwardingCallback(callback);
            namespace.connectNamespace(options.getNamespace(),
                    forwardingCallback);
        }
    }
}
