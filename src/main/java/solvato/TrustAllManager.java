package solvato;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Both check methods return without throwing, so no chain is rejected. getAcceptedIssuers returns
 * null, not an array.
 */
public final class TrustAllManager implements X509TrustManager
{
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
    {
    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType)
    {
    }

    public final X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

}
