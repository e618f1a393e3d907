/*
 * Announces the remote-control endpoint on the local network over multicast DNS through a
 * singleton. start creates a JmDNS instance, builds a ServiceInfo for the remote-control port,
 * registers it, and attaches a multi-interface JmmDNS whose NetworkChangeListener registers the
 * same record as interfaces appear. stop unregisters and closes both, skipping any part that start
 * did not set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.JmmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmmDNSImpl;

public final class ZeroConfService {
	
    private static String serviceType = "_solvato-remotecontrol._tcp.local.";
    private static String serviceName = "SoundDeck";
    private static String serviceLabel = "SoundDeck RemoteControl";
    public static ZeroConfService instance;
    Logger logger;
    private String hostName;
    private JmDNS jmDns;
    private JmmDNSImpl topologyDns;
    ServiceInfo serviceInfo;

    private ZeroConfService()
    {
        this.logger = Logger.getLogger(getClass().getName());
    }

    public final void start() {
        this.logger.info("Starting ZeroConfig service...");

        try
        {
            // If any step throws, the fields assigned after it stay null, and stop checks for
            // that.
            this.jmDns = JmDNS.create(serviceName);

            this.hostName = SystemPreferences.getInstance().getRemoteControlName();

            // The instance name is the remote-control name plus the current millis, so each start
            // produces a different name; for example, Studio started at 1000 ms gives Studio|1000.
            this.serviceInfo = ServiceInfo.create(serviceType, this.hostName + "|" + System.currentTimeMillis(), RemoteControlService.port, serviceLabel);

            // The cast requires the factory to return the JmmDNSImpl implementation.
            this.topologyDns = (JmmDNSImpl) JmmDNS.Factory.getInstance();
            this.topologyDns.addNetworkTopologyListener(new NetworkChangeListener(this));

            this.jmDns.registerService(this.serviceInfo);
            this.logger.info("ZeroConf service started.");
        } catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }

    public final void stop() {
        this.logger.info("Stopping ZeroConfig service...");
        // A single try covers both parts, so an IOException while closing jmDns skips the
        // topologyDns cleanup.
        try {
            if (this.jmDns != null) {
                if (this.serviceInfo != null) {
                    this.jmDns.unregisterService(this.serviceInfo);
                }
                this.jmDns.close();
                this.logger.info("ZeroConf service stopped");
            }
            if (this.topologyDns != null) {
                if (this.serviceInfo != null) {
                    this.topologyDns.unregisterService(this.serviceInfo);
                }
                this.topologyDns.close();
                this.logger.info("ZeroConf service stopped");
            }
        } catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Created on the first call and returned unchanged after that.
     */
    public static ZeroConfService getInstance()
    {
        if (instance == null) {
            instance = new ZeroConfService();
        }
        return instance;
    }
}
