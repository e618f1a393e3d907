/*
 * Advertises the WebSocket service on the local network through JmDNS. RemoteControlServer.start
 * calls start with the bound port, which creates a JmDNS instance and registers a service of a
 * fixed type under a name. stop later unregisters that service and closes JmDNS. The single
 * instance is created lazily by getInstance.
 */
package solvato;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

/**
 * Publish the websocket service automatically in the local network
 *
 */
public final class ZeroConfPublisher {
	/**
	 * A DNS-SD service type string; clients browse for this type to find the server.
	 */
	private static String SERVICE_TYPE = "_sharebox3._tcp.local.";
	private static String SERVICE_NAME = "ShareBox";
	private static String SERVICE_DESCRIPTION = "ShareBox file transfer service";
	private static ZeroConfPublisher instance;
	private JmDNS jmdns;
	private Logger logger = Logger.getLogger(getClass().getName());
	private String serviceName;
	private ServiceInfo serviceInfo;

	private ZeroConfPublisher() {
	}

	public final void start(int port) {
		logger.info("Starting ShareBox ZeroConfig service...");
		try {
			this.jmdns = JmDNS.create(SERVICE_NAME);
			// The name is chosen only once. It comes from the server's configured name, or from
			// the base name plus the current time when that is null, and it is kept for later
			// starts.
			if (serviceName == null) {
				if (RemoteControlServer.getInstance().getName2() != null) {
					serviceName = RemoteControlServer.getInstance().getName2();
				} else {
					serviceName = SERVICE_NAME + "-" + System.currentTimeMillis();
				}
			}
			System.out.println("serviceType = " + SERVICE_TYPE);
			logger.info(String.format("Starting ShareBox service on port %d",
					port));
			// The service is registered on the port passed in, which is the port
			// RemoteControlServer actually bound.
			serviceInfo = ServiceInfo.create(SERVICE_TYPE, serviceName, port,
					SERVICE_DESCRIPTION);
			jmdns.registerService(serviceInfo);
			logger.info("ZeroConf service started.");
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	public final void stop() {
		logger.info("Stopping ZeroConfig service...");
		try {
			// Does nothing if start never created JmDNS; the service is unregistered before JmDNS
			// is closed.
			if (jmdns != null) {
				if (serviceInfo != null)
					jmdns.unregisterService(serviceInfo);
				jmdns.close();
				logger.info("ZeroConf service stopped");
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	public static ZeroConfPublisher getInstance() {
		if (instance == null) {
			instance = new ZeroConfPublisher();
		}
		return instance;
	}
}
