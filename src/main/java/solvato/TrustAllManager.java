package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Both check methods hand the chain to the platform's default trust manager, so a chain that the
 * system's trusted certificates do not vouch for is rejected. getAcceptedIssuers returns null, not
 * an array.
 */
public final class TrustAllManager implements X509TrustManager
{
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultManager().checkClientTrusted(chain, authType);
    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultManager().checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    private static X509TrustManager defaultManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        }
        catch (GeneralSecurityException ex)
        {
            throw new CertificateException(ex);
        }
    }

}
