/*
 * Mutable pair of a download URL and a folder name.
 */
package solvato;

public final class PluginFile {
    public String url;
    public String folder;

    public PluginFile(String url, String folder) {
        this.url = url;
        this.folder = folder;
    }
}
