/* Stand-in for the licence server's check of how many computers use a purchase, which cannot be had: the check always refuses. */
package solvato;

public final class LicenceChecker
{
    private LicenceLimitCallback callback;
    private volatile boolean stopped;

    public LicenceChecker(String purchaseId, int allowedLicences, int computers)
    {
    }

    public void setCallback(LicenceLimitCallback callback)
    {
        this.callback = callback;
    }

    /** Refused: the limit counts as reached. */
    public void checkLicence()
    {
        if (!stopped && callback != null)
        {
            callback.showMaxLicencesDialog();
        }
    }

    public void stop()
    {
        stopped = true;
    }
}
