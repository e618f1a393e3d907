package solvato;

/**
 * Final startup stage: builds the widgets and initialises the mixer, then finishes startup and
 * runs the licence check.
 */
final class InitUserInterfaceTask implements Runnable {

    private StartupController owner;


    InitUserInterfaceTask(StartupController controller) {
	this.owner = controller;
    }   
    
    
    @Override
    public final void run() {

	owner.mainWindow.updateTitle();
	MixerPanelSwitcher.init();

	// Progress goes from 84 here to 99 once the widgets and the mixer are initialised.
	owner.notifyProgress(84, owner.messages.getText("splash/message[@id='init_userinterface']"));

	final Stopwatch startWatch = new Stopwatch(true);
	startWatch.lap("init solvato-gui");
	owner.mainWindow.initWidgets();
	startWatch.printElapsed(">");

	startWatch.lap("init mixer...");
	MixerEngine.getInstance().init();
	startWatch.printElapsed(">");

	owner.notifyProgress(99, owner.messages.getText("splash/message[@id='init_finished']"));

	owner.finishStartup();

	// Runs only after finishStartup has completed.
	StartupController.runLicenceCheckAndStart(owner);
    }
    // end class	
}
