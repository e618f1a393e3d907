package solvato;

public final class TaskPaneContainer2 extends TaskPane {

	private boolean initialized = false;

	public TaskPaneContainer2(TaskPaneContainer host) {
		super(host);
		// the super constructor calls updateUI before this flag is set
		initialized = true;
		updateUI();
	}

	@Override
	public final void updateUI() {
		// setUI is skipped until construction finishes; the constructor then installs the UI once.
		if (initialized)
			setUI(new TaskPaneUI());
	}

}
