/*
 * Callbacks reporting download progress, status text, busy state and final success.
 */
package solvato;

public interface DownloadListener {
    void setProgress(double progress);
    void setStatus(String status);
    void showResult(boolean result);
    void showBusy();
}
