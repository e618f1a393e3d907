/*
 * Shows the shared DemoDialog2, owned by MainFrame, switched to its 60-minute page.
 */
package solvato;

final class ShowSecondDialogTask implements Runnable {


    ShowSecondDialogTask(StartupController controller) {
	
    }    
    
    @Override
    public final void run() {
	final DemoDialog2 dialog = DemoDialog2.getInstance(MainFrame.getInstance());
	dialog.show60MinutesPage();

	dialog.setVisible(true);
    }
    // end class	
}
