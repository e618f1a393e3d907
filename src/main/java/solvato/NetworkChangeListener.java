/*
 * Keeps the ZeroConfService record announced as network interfaces come and go: when an address
 * appears, the record is registered on that interface's JmDNS, and when one disappears it is
 * unregistered there. It reads the service's serviceInfo, which start sets before adding this
 * listener.
 */
package solvato;

import java.io.IOException;
import java.util.logging.Level;

import javax.jmdns.NetworkTopologyEvent;
import javax.jmdns.NetworkTopologyListener;

final class NetworkChangeListener implements NetworkTopologyListener {
	
	private ZeroConfService service;

	NetworkChangeListener(ZeroConfService service) {
		this.service = service;
	}

	public final void inetAddressAdded(NetworkTopologyEvent event) {
		this.service.logger.info("inetAddressAdded = " + event);
		try {
			event.getDNS().registerService(this.service.serviceInfo);
		} catch (IOException e) {
			// A failed registration is logged and the listener keeps running.
			this.service.logger.log(Level.WARNING, "", e);
		}
	}

	public final void inetAddressRemoved(NetworkTopologyEvent event) {
		this.service.logger.info("inetAddressRemoved = " + event);

		event.getDNS().unregisterService(this.service.serviceInfo);
	}
	
}
