/*
 * Accepts a TLS hostname only when it equals a configured domain or is a subdomain of it. Both are
 * compared in lower case, and the domain is decrypted again on every call.
 */
package solvato;

import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustedHostVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        String domain = ServerConfig.getInstance().decrypt("pBWJWrQGVdYT8p5e639jYopfQ/2OsXfg").toLowerCase(Locale.ROOT);
        String host = hostname.toLowerCase(Locale.ROOT);
        // A dot is added unless the domain already starts with one, so matches must fall on a
        // label boundary: for domain a.b, host c.a.b matches but ca.b does not.
        if (host.equals(domain) || host.endsWith(domain.startsWith(".") ? domain : "." + domain)) {
            return true;
        }

        return false;
    }
}
