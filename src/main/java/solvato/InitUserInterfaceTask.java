package solvato;

/**
 * Final startup stage, run after the licence check: builds the widgets and initialises the
 * mixer, then finishes startup.
 */
final class InitUserInterfaceTask implements Runnable {

    private StartupController owner;


    InitUserInterfaceTask(StartupController controller) {
	this.owner = controller;
    }   
    
    
    @Override
    public final void run() {

	owner.frame.updateTitle();
	MixerPanelSwitcher.init();

	// Progress goes from 84 here to 99 once the widgets and the mixer are initialised.
	owner.notifyProgress(84, owner.bundle.getText("splash/message[@id='init_userinterface']"));

	final Stopwatch startWatch = new Stopwatch(true);
	startWatch.lap("init solvato-gui");
	owner.frame.initWidgets();
	// The MIDI actions are built only once the screen they act on exists.
	ScreenManager.getInstance();
	startWatch.printElapsed(">");

	startWatch.lap("init mixer...");
	AudioEngine.getInstance().start();
	startWatch.printElapsed(">");

	owner.notifyProgress(99, owner.bundle.getText("splash/message[@id='init_finished']"));

	owner.finishStartup();
    }
    // end class	
}
