/*
 * Runs a single WebSocket server for remote clients and advertises it on the local network through
 * ZeroConfPublisher. start probes for a port that is free for both TCP and UDP, starts a
 * RemoteSocketServer on it, adds a StatusListener if no listener was registered, then publishes
 * the port. RemoteSocketServer fills the shared sessions map, keyed by socket; tickSessions and
 * dispatchMessage act on those sessions. Listeners receive the events the socket server raises
 * through notifyListeners.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.java_websocket.server.WebSocketServer;

/**
 * Handles remote clients connections. The communication with the clients is
 * based on web sockets.
 */
public final class RemoteControlServer {
	/**
	 * Created eagerly; the private constructor makes this the only instance, reached through
	 * getInstance.
	 */
	private static RemoteControlServer instance = new RemoteControlServer();
	private boolean running = false;
	private WebSocketServer server;
	private Logger logger = Logger.getLogger(getClass().getName());
	private ArrayList listeners;
	private File baseDirectory = new File(".").getAbsoluteFile();
	private ZeroConfPublisher zeroConf;
	/**
	 * Keyed by WebSocket; entries are added and removed by RemoteSocketServer as connections open
	 * and close.
	 */
	HashMap sessions = new HashMap<>();
	private String serviceName = "ShareBox";
	/**
	 * The first port tried; start replaces it with the port it actually bound, so a later start
	 * searches from there.
	 */
	private int port = 8029;

	public final String getName2() {
		return serviceName;
	}

	public final void setName(String name) {
		serviceName = name;
	}

	public final void setBaseDirectory(File dir) {
		baseDirectory = dir;
	}

	public final File getBaseDirectory() {
		return baseDirectory;
	}

	public static RemoteControlServer getInstance() {
		return instance;
	}

	private RemoteControlServer() {
	}

	public final void notifyListeners(RemoteEvent e) {
		if (listeners == null) {
			return;
		}
		// Listeners are called in registration order on the caller's thread.
		for (RemoteEventListener listener : (ArrayList<RemoteEventListener>) listeners) {
			listener.onEvent(e);
		}
	}

	public final void addListener(RemoteEventListener l) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(l);
	}

	/**
	 * shuts down the server
	 */
	public final void stop() {
		// Unpublishes the service before stopping the socket server, so clients stop finding an
		// endpoint that is going away.
		zeroConf.stop();
		try {
			server.stop();
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		logger.info("UMRemoteControl service stopped");
		running = false;
	}

	private static boolean isPortAvailable(int port) {
		ServerSocket ss = null;
		DatagramSocket ds = null;
		try {
			// Both a TCP and a UDP socket must bind; either failure makes the port count as taken.
			ss = new ServerSocket(port);
			ss.setReuseAddress(true);
			ds = new DatagramSocket(port);
			ds.setReuseAddress(true);
			// The finally block still runs after this return and closes both probe sockets, so the
			// probe does not hold the port.
			return true;
		} catch (IOException e) {
		} finally {
			if (ds != null) {
				ds.close();
			}

			if (ss != null) {
				try {
					ss.close();
				} catch (IOException e) {
					/* should not be thrown */
				}
			}
		}

		return false;
	}

	public final void start() {
		if (running)
			return;
		// first free port among the next 100, or null if there is none
		Integer newPort = null;
		// Tries ports from the current port up to 99 above it. Example: if 8029 is taken and 8030
		// is free, the server binds 8030.
		for (int p = port; p < (port + 100); p++) {
			if (isPortAvailable(p)) {
				newPort = p;
				break;
			}
		}
		if (newPort == null) {
			logger.warning("No free port available, server not started");
			return;
		}
		port = newPort;
		server = new RemoteSocketServer(this, new InetSocketAddress(port));

		try {
			server.start();
			logger.info("WebSocket server started...");
			running = true;
			// The default StatusListener is added only when nobody registered a listener before
			// the first start.
			if (listeners == null)
				addListener(new StatusListener());
			zeroConf = ZeroConfPublisher.getInstance();
			zeroConf.start(port);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	public final void tickSessions(long timeInMillis) {
		// Each session whose checkTimeout reports a transfer is reset.
		for (RemoteSession s : (Collection<RemoteSession>) sessions.values()) {
			UploadTransfer closedTransfer;
			if ((closedTransfer = s.checkTimeout(timeInMillis)) != null) {
				s.reset();
			}
		}
	}

	/**
	 * Requests with no session are ignored; otherwise the session handles the request at the given
	 * level.
	 */
	public static void dispatchMessage(RemoteRequest request, int level) {
		if (request.session != null) {
			request.session.handle(request, level);
		}
	}
}
