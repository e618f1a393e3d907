/*
 * Bridges WebSocket events to per-connection handlers stored in the owning service's clients map.
 * A connection opened on the remote-control path gets a new RemoteControlEndpoint, or reuses a
 * handler already stored for that socket. Text messages go to that handler's send method, and
 * closing the connection removes and closes the handler. Connections on other paths get no
 * handler, so their text messages are ignored, and errors are logged through the service's logger.
 */
package solvato;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.logging.Level;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class RemoteControlWebSocketServer extends WebSocketServer {

    private RemoteControlService owner;

    RemoteControlWebSocketServer(RemoteControlService owner, InetSocketAddress address) {
        super(address);
        this.owner = owner;
    }

    public final void onOpen(WebSocket webSocket, ClientHandshake clientHandshake) {
        // Only this resource path is registered, and any other path leaves the connection without
        // a handler.
        if (clientHandshake.getResourceDescriptor().equals("/websocket/umremotecontrol")) {
            SocketHandler const_handler = (SocketHandler) owner.clients.get(webSocket);
            SocketHandler handler;

            if (const_handler == null) {
                handler = new RemoteControlEndpoint();
            } else {
                handler = const_handler;
            }

            handler.setSocket(webSocket);

            // Save the handler for later use
            owner.clients.put(handler.getSocket(), handler);
        }
    }

    public final void onClose(WebSocket webSocket, int i, String s, boolean bln) {
        // remove returns null for sockets that were never registered, such as ones opened on
        // another path, and then nothing is closed.
        SocketHandler handler = (SocketHandler) owner.clients.remove(webSocket);
        if (handler != null) {
            handler.close();
            handler = null;
        }
    }

    public final void onMessage(WebSocket webSocket, String message) {
        SocketHandler handler = (SocketHandler) owner.clients.get(webSocket);

        if (handler != null) {
            handler.send(message);
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteBuffer buffer) {
        SocketHandler handler = (SocketHandler) owner.clients.get(webSocket);
    }

    @Override
    public final void onError(WebSocket webSocket, Exception e) {
        owner.log.log(Level.WARNING, "", e);
    }
}
