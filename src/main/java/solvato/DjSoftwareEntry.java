package solvato;

/**
 * Other DJ software that the after-start web-app request reports when it is found on the machine:
 * where each one leaves its traces on a Mac ({applications} = application support folder) and on
 * Windows ({documents}, {applications}, or a registry key under HKEY_CURRENT_USER). The list of
 * products is not part of this source, so it is empty and nothing is reported.
 */
public enum DjSoftwareEntry {
    ;

    private final String macPathTemplate;
    private final String winDocumentsPath;
    private final String winRegistryKey;

    DjSoftwareEntry(String macPathTemplate, String winDocumentsPath, String winRegistryKey) {
        this.macPathTemplate = macPathTemplate;
        this.winDocumentsPath = winDocumentsPath;
        this.winRegistryKey = winRegistryKey;
    }

    /**
     * @throws IllegalArgumentException for an unknown name
     */
    public static DjSoftwareEntry fromName(String name) {
        return valueOf(name);
    }

    public static DjSoftwareEntry[] getAll() {
        return values();
    }

    public String getMacPathTemplate() {
        return macPathTemplate;
    }

    public String getWinDocumentsPath() {
        return winDocumentsPath;
    }

    public String getWinRegistryKey() {
        return winRegistryKey;
    }
}
