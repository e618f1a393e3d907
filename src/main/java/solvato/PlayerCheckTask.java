package solvato;

final class PlayerCheckTask implements Runnable
{
    private PlayerCheckerThread owner;


    PlayerCheckTask(PlayerCheckerThread owner)
    {
        this.owner = owner;
    }


    @Override
	public final void run()
    {
        // Runs on the Swing thread and refreshes the player model before the GUI model.
        StateMonitor.refreshState(owner.owner.playerStateModel);
        StateMonitor.refreshState(owner.owner.guiStateModel);
    }
}
