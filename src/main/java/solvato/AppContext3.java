package solvato;

/**
 * Name, version and website of the application.
 */
public interface AppContext3 {

    String getName();

    String getVersion();

    int getVersionNumber();

    String getWebsite();
}
