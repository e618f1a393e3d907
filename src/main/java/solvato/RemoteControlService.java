/*
 * Runs the web remote control. start3 finds a free port, starts a WebSocket server on all
 * interfaces, marks the service running, and then starts the zero-configuration service and the
 * song upload server; stop shuts these down. startAsync and stopAsync do the same work on a new
 * thread and then run extra callbacks. The clients map is shared with RemoteControlWebSocketServer
 * and ties each open socket to its handler. The running flag is read and written under the
 * instance lock.
 */
package solvato;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.java_websocket.server.WebSocketServer;

public final class RemoteControlService {

    public static RemoteControlService instance;
    /**
     * Filled by the WebSocket server when a connection opens and emptied when it closes; keys are
     * sockets and values are SocketHandler objects.
     */
    HashMap clients = new HashMap();
    Logger log = Logger.getLogger(getClass().getName());
    private WebSocketServer server;
    /**
     * The port search starts here, and start3 overwrites the value with the port it picks, so a
     * later start begins its search from that port.
     */
    public static int port = 8025;
    private boolean running = false;

    /**
     * Singleton
     */
    public static RemoteControlService getInstance() {
        if (instance == null) {
            instance = new RemoteControlService();
        }
        return instance;
    }

    /**
     * Shuts down the companion services before the WebSocket server. If any step throws an
     * IOException or InterruptedException, the later steps are skipped and the service stays
     * marked running.
     */
    public final void stop() {
        try {
            ZeroConfService.getInstance().stop();
            RemoteControlServer.getInstance().stop();
            
            System.out.println("stop");
            server.stop();
            System.out.println("server.connections() = " + server.connections());
            System.out.println("stopped");
            setRunning(false);
            log.info("UMRemoteControl service stopped");
        } catch (IOException ioe) {
            log.log(Level.WARNING, "", ioe);
        } catch (InterruptedException ie) {
            log.log(Level.WARNING, "", ie);
        }
    }

    public final synchronized boolean isRunning() {
        return running;
    }

    public final void start3() {
        // A call made while the service is marked running does nothing.
        if (isRunning()) {
            return;
        }

        // Look for a free port among the next 100 ports
        Integer freePort = null;
        // With port 8025 this tries 8025 through 8124 and takes the first port where both TCP and
        // UDP sockets can open.
        for (int i = port; i < port + 100; i++) {
            if (isPortAvailable(i)) {
                freePort = i;
                break;
            }
        }
        if (freePort == null) {
            log.warning("No free port available, server not started");
            return;
        }
        port = freePort;

        System.out.println("port = " + port);

        // create a new server instance which listens on all interfaces
        server = new RemoteControlWebSocketServer(this, new InetSocketAddress(port));
        try {
            // Start the SolvaTo web remote-control service
            log.info(String.format("Starting RemoteControlServer on port %d", port));

            server.start();
            System.out.println("started");
            log.info("UMRemoteControl service started...");
            // The service is marked running only after server.start returns. If a companion
            // service then fails to start, the exception is logged and the flag stays true.
            setRunning(true);
            
            ZeroConfService.getInstance().start();
            // The song upload server (sharebox) runs alongside the remote control.
            RemoteControlServer.getInstance().start();
        } catch (Exception e) {
            log.log(Level.WARNING, "", e);
        }
    }

    public final Thread startAsync(Runnable... runnables) {
        Thread thread = new StartServiceThread(this, runnables);
        thread.start();
        return thread;
    }

    public final Thread stopAsync(Runnable... runnables) {
        Thread thread = new StopServiceThread(this, runnables);
        thread.start();
        return thread;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Treats a port as free only if both a TCP server socket and a UDP socket can bind to it. Both
     * sockets are closed in finally, so the check does not keep the port, and any IOException
     * gives false.
     */
    private static boolean isPortAvailable(int port) {
        ServerSocket ss = null;
        DatagramSocket ds = null;
        try {
            ss = new ServerSocket(port);
            ss.setReuseAddress(true);
            ds = new DatagramSocket(port);
            ds.setReuseAddress(true);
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
                }
            }
        }

        return false;
    }
}
