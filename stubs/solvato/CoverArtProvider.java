/* Stand-in for the cover-art web services the cover search asks (outside servers): the list of services to try, each named by its key. */
package solvato;

public final class CoverArtProvider {

	private static final CoverArtProvider[] PROVIDERS = {new CoverArtProvider("default")};

	private final String key;

	private CoverArtProvider(String key) {
		this.key = key;
	}

	public static CoverArtProvider[] getProviders() {
		return PROVIDERS.clone();
	}

	public String getKey() {
		return key;
	}
}
