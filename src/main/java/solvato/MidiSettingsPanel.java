/*
 * Shows a vertical list of MidiMappingPanel slots inside a transparent scroll pane. When feature 4
 * is off, the slots sit inside a FunctionProOnlyPanel wrapper with no scrolling. addItem and
 * removeItem keep the items list and the on-screen panel in step. They number the slots 0 to n-1
 * by list position and hide the remove button when only one slot exists.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import net.miginfocom.swing.MigLayout;

public final class MidiSettingsPanel extends CardPanel
{
  public final MidiPreferences midiPreferences;

  private final JPanel itemsPanel;

  private DualScrollPane scrollPane;

  /**
   * Slots in display order; each slot's index equals its position here.
   */
  public ArrayList items = new ArrayList();

  public MidiSettingsPanel(MidiPanel owner)
  {
    super(owner);
    Translator.getInstance();
    Logger.getLogger(this.getClass().getName());

    midiPreferences = MidiPreferences.getInstance();

    FeatureFlags.isEnabled(4);

    itemsPanel = new JPanel();
    itemsPanel.setOpaque(false);
    itemsPanel.setLayout(new MigLayout("insets 0, hidemode 2, flowy", "[fill,grow]", "[]"));

    this.setLayout(new MigLayout("ins 0", "[grow,fill]", "[grow,fill]"));
    // When feature 4 is off the constructor stops here and scrollPane stays null.
    if (!FeatureFlags.isEnabled(4))
    {
      PanelWrapper wrapper = new FunctionProOnlyPanel(itemsPanel);
      this.add(wrapper.component, "grow");
      return;
    }

    scrollPane = new DualScrollPane(itemsPanel);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(null);
    scrollPane.getViewport().setBorder(null);
    this.add(scrollPane, "grow");
  }

  public final void addItem()
  {
    // The new slot's index is the count before adding, e.g. 2 when two slots already exist.
    MidiMappingPanel item = new MidiMappingPanel(items.size(), this);
    item.refreshDevices();
    items.add(item);
    itemsPanel.add(item);
    // First slot gets no remove button; for the second and later, both the new slot and slot 0
    // show it, since slot 0 was hidden while alone.
    if (items.size() <= 1)
    {
      item.setRemoveButtonVisible(false);
    } else
    {
      item.setRemoveButtonVisible(true);
      ((MidiMappingPanel) items.get(0)).setRemoveButtonVisible(true);
    }
    itemsPanel.revalidate();
    itemsPanel.repaint();

    // the scroll pane only exists when the scrollable layout is enabled
    if (scrollPane != null)
    {
      JScrollBar sb = scrollPane.getVerticalScrollBar();
      // Moves the view to the bottom so the newly added slot is visible.
      sb.setValue(sb.getMaximum());
      scrollPane.scrollRectToVisible(
        new Rectangle(0, itemsPanel.getHeight(), itemsPanel.getWidth(), itemsPanel.getHeight()));
    }
  }

  public final void removeItem(MidiMappingPanel slotPanel)
  {
    items.remove(slotPanel);
    itemsPanel.remove(slotPanel);
    itemsPanel.revalidate();
    itemsPanel.repaint();
    // Removing a slot renumbers the rest; e.g. removing slot 1 of 0, 1, 2 turns the old slot 2
    // into slot 1.
    int slotIdx = 0;
    for (Iterator iter = items.iterator(); iter.hasNext(); )
    {
      MidiMappingPanel p = (MidiMappingPanel) iter.next();
      p.setSlotIndex(slotIdx++);
      p.setRemoveButtonVisible(true);
    }
    // A single remaining slot loses its remove button, so at least one slot stays.
    if (items.size() == 1)
    {
      ((MidiMappingPanel) items.get(0)).setRemoveButtonVisible(false);
    }
  }

}
