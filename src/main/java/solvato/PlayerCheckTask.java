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
        // Runs on the Swing thread and refreshes deck 1 before deck 2.
        StateMonitor.refreshState(owner.owner.deck1);
        StateMonitor.refreshState(owner.owner.deck2);
    }
}
