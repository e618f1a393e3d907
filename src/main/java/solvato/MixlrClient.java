/*
 * Talks to a remote broadcast API over HTTP and reads JSON replies. startBroadcast posts the
 * username and password to the token exchange endpoint and stores the returned access token in the
 * instance. It then creates a broadcast with that token and returns the server host, port and
 * mount. getCategories sends whatever token is stored, so it carries an empty token until a
 * broadcast has been started on the same instance. Each public call builds its own
 * single-connection client on the scheme registry set up once in the static block, and shuts it
 * down in a finally block.
 */
package solvato;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MixlrClient
{
	/**
	 * One parser is shared by every instance of the class.
	 */
	private static JSONParser parser = new JSONParser();
    
	private static String exchangeUrl = "https://api.mixlr.com/oauth/exchange";
    private static String broadcastsUrl = "https://api.mixlr.com/broadcasts";
    private static String categoriesUrl = "https://api.mixlr.com/categories";

    private static Logger log = Logger.getLogger(MixlrClient.class.getName());

    private String clientId = "YOUR_MIXLR_CLIENT_ID";
    private String accessToken = "";
    
    /**
     * Built once when the class loads; if setup fails, the warning is logged and the field stays
     * null.
     */
    private static SchemeRegistry schemeRegistry;
    
    static
    {
        try
        {
            // Use the default trust managers so server certificates are validated
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());

            // Host names are checked with the library's browser-compatible verifier.
            SSLSocketFactory sf = new SSLSocketFactory(sc, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            Scheme httpsScheme = new Scheme("https", 443, sf);
            Scheme httpScheme = new Scheme("http", 80, sf);
            
            schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(httpsScheme);
            schemeRegistry.register(httpScheme);

		}
        catch (Exception ex)
        {
            log.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Returns the list of categories defined in mixlr.
     */
	public final Vector getCategories()
    {
        Vector categories = null;

        BasicHttpParams params = new BasicHttpParams();
        SingleClientConnManager mgr = new SingleClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, params);
        try
        {
            categories = fetchCategories(httpClient);
        }
        finally
        {
            // The connection manager is shut down whether fetching succeeds or throws, so each
            // call releases its connection.
            httpClient.getConnectionManager().shutdown();
        }

        return categories;
	}

    @SneakyThrows
    private Vector fetchCategories(HttpClient httpClient)
    {
        Vector categories = new Vector();
        try
        {
            HttpGet httpget = new HttpGet(categoriesUrl);
            httpget.setHeader("Authorization", "OAuth " + this.accessToken);
            HttpResponse response = httpClient.execute(httpget);
            HttpEntity resEntity = response.getEntity();
            String responseBody = EntityUtils.toString(resEntity);
            JSONArray jobjs = (JSONArray) MixlrClient.parser.parse(responseBody);
            Iterator iter = jobjs.iterator();
            while (iter.hasNext())
            {
                JSONObject category = (JSONObject) iter.next();
                // Each array element becomes a LabeledKey of its numeric id, name and group; the
                // id is cast to Long, the type the JSON parser gives integers.
                categories.add(new LabeledKey(((Long) category.get("id")).longValue(), (String) category.get("name"), (String) category.get("group")));
            }
        }
        catch (Exception ex)
        {
            throw new MixlrException(ex.getMessage());
        }
        return categories;
    }

    @SneakyThrows
    public final ServerAddress startBroadcast(String title, String protocol, LabeledKey category, String username, String password)
    {
        ServerAddress servAddr = null;
        //  Authenticate user to get an accesstoken, and create the broadcast.

        MixlrException mExp = null;
        BasicHttpParams params = new BasicHttpParams();
        SingleClientConnManager mgr = new SingleClientConnManager(params, MixlrClient.schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, params);
        // A MixlrException is held and rethrown only after the finally block has shut the
        // connection manager down.
        try
        {
            // Username and password are percent-encoded into the form body; the client id is
            // inserted as it is.
            String form = String.format("%s=%s&%s=%s&%s=%s", "client_id", this.clientId, "username", PercentEncoder.encode(username), "password", PercentEncoder.encode(password));

            HttpPost httppost = new HttpPost(exchangeUrl);

            try
            {
                StringEntity formEntity = new StringEntity(form);
                formEntity.setContentType("application/x-www-form-urlencoded");
                httppost.setEntity(formEntity);

                HttpResponse res = httpClient.execute(httppost);
                HttpEntity resEntity = res.getEntity();
                String responseBody = EntityUtils.toString(resEntity);

                JSONObject jObj = (JSONObject) MixlrClient.parser.parse(responseBody);
                this.accessToken = (String) jObj.get("access_token");
                jObj.get("refresh_token");
                System.out.println("accessToken = " + (this.accessToken != null ? "<received>" : null));
                // A reply without access_token becomes an exception that includes the response
                // body; the inner catch logs it and rewraps it with the same message.
                if (this.accessToken == null)
                {
                    throw new MixlrException("Couldn't connect to mixlr server. no accesstoken. " + responseBody);
                }

            }
            catch (Exception ex)
            {
                log.log(Level.WARNING, "", ex);
                throw new MixlrException(ex.getMessage());
            }

            // The broadcast is only created once a token has been stored, and it uses the same
            // client.
            servAddr = createBroadcast(httpClient, protocol, title, category);

        }
        catch (MixlrException mEx)
        {
            mExp = mEx;
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        if (mExp != null)
        {
            throw mExp;
        }

        return servAddr;
    }

    
    @SneakyThrows
    private ServerAddress createBroadcast(
            HttpClient httpClient, String protocol, String title,
            LabeledKey category)
    {
        ServerAddress servAddr = null;
        try
        {
            // Title, protocol and category id go into the query string, each percent-encoded; the
            // numeric category key is converted to text before encoding.
            String url = String.format("%s=%s&%s=%s&%s=%s",
                "broadcast[title]", PercentEncoder.encode(title),
                "broadcast[protocol]", PercentEncoder.encode(protocol),
                "broadcast[category_id]", PercentEncoder.encode(category.key + "")
            );
            url = broadcastsUrl + "?" + url;
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Authorization", "OAuth " + this.accessToken);

            HttpResponse res = httpClient.execute(httppost);
            HttpEntity resEntity = res.getEntity();
            String responseBody = EntityUtils.toString(resEntity);
            System.out.println("responseBody = "+responseBody);

            JSONObject jObj = (JSONObject) MixlrClient.parser.parse(responseBody);
            // An errors array in the reply stops the call with an exception whose message is that
            // array's JSON text.
            JSONArray errors = (JSONArray) jObj.get("errors");
            if (errors != null)
            {
                throw new MixlrException(errors.toString());
            }

            servAddr = new ServerAddress();
            JSONObject server = (JSONObject) jObj.get("server");
            // The port is read as Long and narrowed to int; a reply without a server object fails
            // here and is rewrapped as MixlrException.
            servAddr.port = (int) ((Long) server.get("port")).longValue();
            servAddr.host = (String) server.get("host");
            servAddr.mount = (String) server.get("mount");

        }
        catch (Exception ex)
        {
            throw new MixlrException(ex.getMessage());
        }

        return servAddr;
    }
    
}
