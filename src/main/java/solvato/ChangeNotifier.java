/*
 * An Observable whose overrides pass straight to Observable, so observers are told only after
 * setChanged has been called, and each notify clears that flag again.
 */
package solvato;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    private boolean changed = false;

    public ChangeNotifier() {
        super();
    }

    @Override
    public void notifyObservers() {

        super.notifyObservers();

    }

    @Override
    public void notifyObservers(Object object) {

        super.notifyObservers(object);

    }

    @Override
    protected synchronized void setChanged() {

        super.setChanged();

    }
}
