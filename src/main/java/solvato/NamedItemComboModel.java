/*
 * Combo box model over a list of MidiDeviceWrapper objects that also gives each wrapper a unique
 * customName. The first item starts selected, and nothing is selected for an empty list. Listener
 * registration is ignored, so selection changes are not announced to views.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public final class NamedItemComboModel implements ComboBoxModel {

    private ArrayList items;
    private Object selected = null;
    private ArrayList displayNames;

    public NamedItemComboModel(ArrayList items) {
        this.items = items;

        if (items.size() > 0) {
            selected = items.get(0);
        }

        // Every item must be a MidiDeviceWrapper. Duplicate display names are numbered by how
        // often they occurred before, so three items named In become In, In 2 and In 3;
        // displayNames keeps the raw names so that the counts stay correct.
        displayNames = new ArrayList<String>(items.size());
        for (MidiDeviceWrapper item : (ArrayList<MidiDeviceWrapper>) items) {
            String name = item.getDisplayName();
            String customName = name;

            // duplicate names get a running number
            if (displayNames.contains(name)) {
                int occurrences = Collections.frequency(displayNames, name);
                customName = name + " " + (occurrences + 1);
            }

            displayNames.add(name);

            item.customName = customName;
        }
    }

    @Override
    public Object getSelectedItem() {
        return selected;
    }

    @Override
    public void setSelectedItem(Object anObject) {
        this.selected = anObject;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return (MidiDeviceWrapper) items.get(index);
    }

    @Override
    public final void addListDataListener(ListDataListener l) {
    }

    @Override
    public final void removeListDataListener(ListDataListener l) {
    }
}
