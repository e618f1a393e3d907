package solvato;

/**
 * Name, version and website of the application.
 */
public interface ProgramInfo {

    String getName();

    String getVersion();

    int getVersionNumber();

    String getWebsite();
}
