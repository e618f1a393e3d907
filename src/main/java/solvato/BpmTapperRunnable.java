/*
 * Callback for the BPM tap dialog that reads the sample window's average when it runs and passes
 * it to the menu's setBpm.
 */
package solvato;

final class BpmTapperRunnable implements Runnable
{

    public final void run()
    {
        menu.setBpm(sampleWindow.average);
    }

    BpmTapperRunnable(BpmPopupMenu bpmpopupmenu, SampleWindow trainerwindow)
    {
        menu = bpmpopupmenu;
        sampleWindow = trainerwindow;
    }

    private SampleWindow sampleWindow;
    private BpmPopupMenu menu;
}
