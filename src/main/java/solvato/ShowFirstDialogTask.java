/*
 * Shows the shared DemoDialog2, owned by MainFrame, switched to its 30-minute page.
 */
package solvato;

final class ShowFirstDialogTask implements Runnable {


    ShowFirstDialogTask(StartupController controller) {
	
    }    
    
    @Override
    public final void run() {
	final DemoDialog2 dialog = DemoDialog2.getInstance(MainFrame.getInstance());
	dialog.show30MinutesPage();

	dialog.setVisible(true);
    }
    // end class	
}
