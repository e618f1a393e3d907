/*
 * Stores boolean state values keyed by int for one component, along with a list of StateObserver
 * objects that is created lazily. setValues copies each StateValue into the map, and a later value
 * with the same key overwrites an earlier one. toString prints the component name followed by the
 * stored values.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

/** Holds the state values of a component and its registered state observers. */
public final class ComponentState {
    private JComponent component;
    private HashMap values;
    private ArrayList listeners;

    public ComponentState(JComponent component) {
        this.listeners = null;
        this.values = new HashMap();

        this.component = component;
    }

    public final void addListener(StateObserver so) {
        // Registering the same observer twice (equal by equals) keeps only one entry.
        if (listeners == null)
            listeners = new ArrayList();
        if (!listeners.contains(so))
            listeners.add(so);
    }

    public final void setValues(StateValue... states) {
        for (StateValue sv : states)
            values.put(sv.key, sv.value);

        if (listeners != null) {
            for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                i.next();
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb = sb.append("State: ").append(component.getName()).append(" - ").
            append(MixerUtils.formatCollection(values.values()));
        return sb.toString();
    }
}
