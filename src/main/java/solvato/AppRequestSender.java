/*
 * Posts a JSON request of a given type to a server address and opens the URL that comes back.
 * sendAsync runs send on a new AppRequestThread. send serializes a request object that carries a
 * DjSoftwareLogItem and the type, and lets AppResponseHandler turn a 2xx reply into its body text.
 * That text is then handed to OpenUrlTask on the Swing event thread. Exceptions inside send are
 * logged at INFO and swallowed, so callers never see them.
 */
package solvato;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestDAO;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestTypesEnum;

import java.awt.Window;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public final class AppRequestSender {

    /**
     * Encoded form of the request address; send passes it through ServerConfig.decode on every
     * call.
     */
    private static String requestUrlCode = "JiomAQokZ84InNzPPrg5gxMNp6iralQWCmXlgQRzs//6YJXpyEiYBq21ipaRPMeCiiJm1BCIE6sQ\n" +
            "81+CA/b7Z/DlDDKhOYSE";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to obtain it.
     */
    private static AppRequestSender INSTANCE = new AppRequestSender();

    /**
     * AppResponseHandler and OpenUrlTask log through this field of the sender they are given.
     */
    Logger logger = Logger.getLogger(getClass().getName());

    public static AppRequestSender getInstance() {
        return INSTANCE;
    }

    private AppRequestSender() {
    }

    /**
     * Returns at once and starts a fresh thread for each call.
     */
    public final void sendAsync(final SolvaToAppRequestTypesEnum requestType, final Window parentFrame) {
        AppRequestThread t = new AppRequestThread(this, requestType, parentFrame);
        t.start();
    }

    public final void send(final SolvaToAppRequestTypesEnum requestType, final Window parentFrame) {
        try {

            // create a socketfactory with the default certificate and host name checks
            SSLConnectionSocketFactory sslSf = SSLConnectionSocketFactory.getSocketFactory();
            // try-with-resources closes the client after the response has been handled, whether or
            // not execute throws.
            try (CloseableHttpClient httpclient = HttpClients.custom().setSSLSocketFactory(sslSf).build()) {

            // create client and send request
            HttpPost request = new HttpPost(ServerConfig.getInstance().decode(requestUrlCode));
            request.setHeader("Content-Type", "application/json");

            SolvaToAppRequestDAO reqDAO = new SolvaToAppRequestDAO();
            reqDAO.setSolvaToAppLogItem(new DjSoftwareLogItem());
            reqDAO.setRequestType(requestType);

            ObjectMapper mapper = new ObjectMapper();
            String resultString = mapper.writeValueAsString(reqDAO);

            StringEntity entity = new StringEntity(resultString);
            request.setEntity(entity);

            // The handler consumes the response and its result is returned; a non-2xx status
            // raises ClientProtocolException, which the outer catch logs.
            String responseHtml = (String) httpclient.execute(request, new AppResponseHandler(this));

            // A 2xx reply without an entity yields null, so nothing is opened.
            if (responseHtml == null) return;
            // the response is a URL which gets opened on the EDT
            Runnable runnable = new OpenUrlTask(this, responseHtml);
            // Swing work belongs on the event dispatch thread; when send already runs there, the
            // task runs inline instead of being queued.
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(runnable);
            } else {
                runnable.run();
            }
            }


        } catch (Exception e) {
            logger.log(Level.INFO, "", e);
        }
    }

}
