package solvato;

public final class ActionIdsTaskPane extends TaskPane {

	private boolean initialized = false;

	public ActionIdsTaskPane(TaskPaneContainer host) {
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
