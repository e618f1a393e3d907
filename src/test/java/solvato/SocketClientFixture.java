package solvato;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/**
 * A WebSocket client on this machine, as the remote apps are: it keeps the text messages it receives
 * and the code the server closed it with.
 */
class SocketClientFixture extends WebSocketClient {

    final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    volatile int closeCode;

    SocketClientFixture(int port, String path) throws Exception {
        super(new URI("ws://127.0.0.1:" + port + path));
        if (!connectBlocking()) {
            throw new IllegalStateException("no connection to port " + port);
        }
    }

    /** The next message with that command; fails after ten seconds. */
    JSONObject next(String cmd) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        for (;;) {
            JSONObject message = received.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (message == null) {
                throw new AssertionError("no " + cmd + " message");
            }
            if (cmd.equals(message.optString("cmd"))) {
                return message;
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        received.add(new JSONObject(message));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        closeCode = code;
    }

    @Override
    public void onError(Exception ex) {
    }
}
