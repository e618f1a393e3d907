/*
 * Builds a popup menu for one SoundPlayerPanel that loads, saves and deletes eight numbered cue
 * points and eight loop ranges for the panel's current source, plus repeat and restore-position
 * checkboxes. Each slot item carries an action command such as "save_cue_point.3", which
 * actionPerformed splits into a verb and a slot index before acting on CueRegistry, the deck or
 * the player buttons. After a save or delete it dispatches a PlayerEvent of type 11 for cue points
 * or 34 for loop ranges. Item labels and enabled states are rebuilt from the registry each time
 * the popup opens, and again by playerStateChanged for those two event types while the menu is
 * visible.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public final class CuePointLoopMenu
        extends BaseMenu
        implements ActionListener, PopupMenuListener, PlayerListener {

    private SoundPlayerPanel player;

    private JMenu loadCueMenu;

    private JMenu saveCueMenu;

    private JMenu deleteCueMenu;

    private JMenu loadLoopMenu;

    private JMenu saveLoopMenu;

    private JMenu deleteLoopMenu;

    private Translator messages;

    private JCheckBoxMenuItem repeatItem;

    /**
     * Package-private so RestorePositionListener can read its selection when the item changes.
     */
    JCheckBoxMenuItem restorePositionItem;

    /**
     * Builds a menu without a remove item; maxItems only chooses which sections appear (see the
     * checks below) and does not cap the slot count, which is fixed at eight.
     */
    public CuePointLoopMenu(SoundPlayerPanel player, int maxItems) {
        this(player, maxItems, null);
    }

    /**
     * Context menu for a clicked marker: passes -1 so both sections appear with a separator
     * between them, and adds a remove item for that marker at the top.
     */
    public CuePointLoopMenu(SoundPlayerPanel player, CuePoint cuePoint) {
        this(player, -1, cuePoint);
    }

    private CuePointLoopMenu(SoundPlayerPanel player, int maxItems, CuePoint cuePoint) {

        Logger.getLogger(getClass().getName());

        this.messages = Translator.getInstance();

        this.player = player;

        //**********************************************************************
        // Create cue point submenus

        loadCueMenu =
                new JMenu(
                        messages.translate(
                                "soundplayer/b_cue/popupmenu/jmenu[@id='load_cue_point']/label"));
        saveCueMenu =
                new JMenu(
                        messages.translate("soundplayer/b_cue/popupmenu/jmenu[@id='save_cue_point']/label"));
        deleteCueMenu =
                new JMenu(
                        messages.translate(
                                "soundplayer/b_cue/popupmenu/jmenu[@id='delete_cue_point']/label"));

        //**********************************************************************
        // Create loop range submenus

        loadLoopMenu =
                new JMenu(
                        messages.translate(
                                "soundplayer/b_loop/popupmenu/jmenu[@id='load_loop_range']/label"));
        saveLoopMenu =
                new JMenu(
                        messages.translate(
                                "soundplayer/b_loop/popupmenu/jmenu[@id='save_loop_range']/label"));
        deleteLoopMenu =
                new JMenu(
                        messages.translate(
                                "soundplayer/b_loop/popupmenu/jmenu[@id='delete_loop_range']/label"));

        repeatItem =
                new JCheckBoxMenuItem(
                        messages.translate("soundplayer/b_loop/popupmenu/jmenuitem[@id='repeat']/label"));

        restorePositionItem =
                new JCheckBoxMenuItem(
                        messages.translate(
                                "soundplayer/b_loop/popupmenu/jmenuitem[@id='restore_position']/label"));

        // add 'remove cue point' or 'remove loop range' menu item

        JMenuItem removeItem = null;

        // Only marker types 0 (cue point) and 3 (loop range) get a remove item; it reuses the
        // delete submenu's label and fires the same delete command as a slot entry, so
        // actionPerformed needs no extra case.
        if (cuePoint != null && cuePoint.type == 0) {
            removeItem = new JMenuItem(deleteCueMenu.getText());
            removeItem.setActionCommand("delete_cue_point." + cuePoint.index);
        } else if (cuePoint != null && cuePoint.type == 3) {
            removeItem = new JMenuItem(deleteLoopMenu.getText());
            removeItem.setActionCommand("delete_loop_range." + cuePoint.index);
        }

        if (removeItem != null) {
            removeItem.addActionListener(this);
            removeItem.setMnemonic(KeyEvent.VK_D);
            this.add(removeItem);
            this.addSeparator();
        }

        // add cue point items

        if (maxItems != 3) {
            // maxItems picks the sections: 3 leaves out the cue submenus, 0 leaves out the loop
            // submenus, a negative value keeps both with a separator between them, and any other
            // value keeps both without one.
            addCuePointItems();
        }

        // add loop range items

        if (maxItems < 0) this.addSeparator();

        if (maxItems != 0) {
            addLoopRangeItems();
        }

        // Listening to its own popup lets popupMenuWillBecomeVisible relabel every slot right
        // before the menu opens.
        this.addPopupMenuListener(this);

        // have playerStateChanged() called whenever the state of the SoundPlayerPanel changes

        try {
            // Registers for player events so a visible menu refreshes when slots change; if
            // registration fails the trace is printed and the menu still refreshes each time it
            // opens.
            PlayerEventDispatcher.getInstance().addListener(this, 0, false);
        } catch (PrioException e2) {
            e2.printStackTrace();
        }
    }

    /** Populate cue menus. */
    private void addCuePointItems() {

        // create 8 cue point menu items

        for (int i = 0; i < 8; i++) {
            // Each slot i gets load, save and delete items whose command ends in ".i", which
            // actionPerformed parses back; mnemonics VK_1 + i map slots 0 to 7 onto keys 1 to 8.
            // Item text stays blank until updateCueMenus fills it in.
            JMenuItem loadItem = new JMenuItem();
            loadItem.setActionCommand("load_cue_point." + i);
            loadItem.addActionListener(this);
            loadItem.setMnemonic(KeyEvent.VK_1 + i);
            loadCueMenu.add(loadItem);

            JMenuItem saveItem = new JMenuItem();
            saveItem.setActionCommand("save_cue_point." + i);
            saveItem.addActionListener(this);
            saveItem.setMnemonic(KeyEvent.VK_1 + i);
            saveCueMenu.add(saveItem);

            JMenuItem deleteItem = new JMenuItem();
            deleteItem.setActionCommand("delete_cue_point." + i);
            deleteItem.addActionListener(this);
            deleteItem.setMnemonic(KeyEvent.VK_1 + i);
            deleteCueMenu.add(deleteItem);
        }

        // configure submenus and populate cue menu

        loadCueMenu.addActionListener(this);
        loadCueMenu.setMnemonic(KeyEvent.VK_C);
        this.add(loadCueMenu);

        saveCueMenu.addActionListener(this);
        saveCueMenu.setMnemonic(KeyEvent.VK_S);
        this.add(saveCueMenu);

        deleteCueMenu.addActionListener(this);
        this.add(deleteCueMenu);
    }

    /** Populate loop menus. */
    private void addLoopRangeItems() {

        // create 8 loop range menu items

        for (int i = 0; i < 8; i++) {
            // Same slot layout as the cue items, with commands ending in ".i" and keys 1 to 8; the
            // text comes from updateLoopMenus.
            JMenuItem loadItem = new JMenuItem();
            loadItem.setActionCommand("load_loop_range." + i);
            loadItem.addActionListener(this);
            loadItem.setMnemonic(KeyEvent.VK_1 + i);
            loadLoopMenu.add(loadItem);

            JMenuItem saveItem = new JMenuItem();
            saveItem.setActionCommand("save_loop_range." + i);
            saveItem.addActionListener(this);
            saveItem.setMnemonic(KeyEvent.VK_1 + i);
            saveLoopMenu.add(saveItem);

            JMenuItem deleteItem = new JMenuItem();
            deleteItem.setActionCommand("delete_loop_range." + i);
            deleteItem.addActionListener(this);
            deleteItem.setMnemonic(KeyEvent.VK_1 + i);
            deleteLoopMenu.add(deleteItem);
        }

        // configure submenus and populate loop range menu

        // populate 'load loop range' menu
        loadLoopMenu.addActionListener(this);
        loadLoopMenu.setMnemonic(KeyEvent.VK_L);
        this.add(loadLoopMenu);

        // populate 'save loop range' menu
        saveLoopMenu.addActionListener(this);
        this.add(saveLoopMenu);

        // populate 'delete loop range' menu
        deleteLoopMenu.addActionListener(this);
        this.add(deleteLoopMenu);

        this.addSeparator();

        // populate 'repeat' menu item

        repeatItem.setActionCommand("repeat");
        // Its checked state is resynced from player.isRepeat() whenever the popup opens.
        repeatItem.addActionListener(this);
        repeatItem.setMnemonic(KeyEvent.VK_R);
        this.add(repeatItem);

        this.addSeparator();

        // populate 'restore position' menu item

        restorePositionItem.setActionCommand("restore_position");
        // Initial state comes from SystemPreferences when the menu is built; no action listener is
        // attached, so changes reach the preference only through RestorePositionListener's
        // ChangeListener.
        restorePositionItem.setSelected(SystemPreferences.getInstance()
                .sp_isRestorePositionAfterLoop());
        restorePositionItem.addChangeListener(new RestorePositionListener(this));
        this.add(restorePositionItem);
    }

    /**
     * Initialise cue submenus for present player and track.
     */
    private void updateCueMenus() {

        if (loadCueMenu == null) return;

        // The registry maps slot index to a time in milliseconds for the player's current source;
        // a null map, a missing slot or a negative time all count as empty.
        HashMap<Integer, Long> cuePoints = CueRegistry.getInstance().getCuePoints(player.getSource());

        boolean noCuePointsAvailable = true;

        // The item count is zero when the cue items were left out, so then only the submenu
        // enabled states below are set.
        for (int i = 0; i < loadCueMenu.getItemCount(); i++) {
            boolean enabled = false;

            // Labels are 1-based: slot 0 holding 65000 reads "CUE 1: 01:05:00", and an empty slot
            // just "CUE 1". Only load and delete items are disabled for empty slots; save items
            // stay usable so any slot can be written.
            String cueText = "CUE " + (i + 1);

            if (cuePoints != null) {
                Long cuePoint = cuePoints.get(i);

                if (cuePoint != null && cuePoint >= 0) {
                    enabled = true;
                    cueText += ": " + formatTime(cuePoint.longValue());

                    // Reached only when enabled is true, so this clears the flag as soon as one
                    // slot holds a point.
                    noCuePointsAvailable &= !enabled;
                }
            }

            // enable and set text of load cue point menu item

            loadCueMenu.getItem(i).setEnabled(enabled);
            loadCueMenu.getItem(i).setText(cueText);

            // enable and set text of delete cue point menu item

            deleteCueMenu.getItem(i).setEnabled(enabled);
            deleteCueMenu.getItem(i).setText(cueText);

            // set text of save cue point menu item

            saveCueMenu.getItem(i).setText(cueText);
        }

        // The load and delete submenus open only if at least one slot is filled; saving needs a
        // deck position of 0 or more, whatever the slots hold.
        loadCueMenu.setEnabled(!noCuePointsAvailable);
        deleteCueMenu.setEnabled(!noCuePointsAvailable);
        saveCueMenu.setEnabled(player.getDeck().getPosition() >= 0);
    }

    /**
     * Initialise loop submenus for present player and track.
     */
    private void updateLoopMenus() {

        if (loadLoopMenu == null) return;

        // Each loop entry is a long array holding start and end in milliseconds.
        HashMap<Integer, long[]> loopRanges = CueRegistry.getInstance().getLoopRanges(player.getSource());

        boolean noRangesAvailable = true;

        for (int i = 0; i < loadLoopMenu.getItemCount(); i++) {
            boolean enabled = false;

            String rangeText = "Loop " + (i + 1);

            if (loopRanges != null) {
                long[] loopRange = loopRanges.get(i);

                // A slot counts as filled only with at least two entries, a non-negative start and
                // a start strictly before the end; {1000, 1000} and the {-1, -1} written by a
                // delete are both treated as empty.
                enabled =
                        loopRange != null
                                && loopRange.length > 1
                                && loopRange[0] >= 0
                                && loopRange[0] < loopRange[1];

                if (enabled) {
                    rangeText += ": " + formatLoopRange(loopRange);
                    noRangesAvailable &= !enabled;
                }
            }

            // enable and set text of load loop range menu item

            loadLoopMenu.getItem(i).setEnabled(enabled);
            loadLoopMenu.getItem(i).setText(rangeText);

            // enable and set text of delete loop range menu item

            deleteLoopMenu.getItem(i).setEnabled(enabled);
            deleteLoopMenu.getItem(i).setText(rangeText);

            // set text of save loop range menu item

            saveLoopMenu.getItem(i).setText(rangeText);
        }

        loadLoopMenu.setEnabled(!noRangesAvailable);
        deleteLoopMenu.setEnabled(!noRangesAvailable);
        // Saving needs a proper loop on the deck: a start of 0 or more that lies before the end.
        saveLoopMenu.setEnabled(player.getDeck().getLoopStart() >= 0
                && player.getDeck().getLoopStart() < player.getDeck().getLoopEnd());
    }

    //**************************************************************************
    // Utility functions
    //**************************************************************************

    public static String formatTime(long timeMillis) {

        // Formats milliseconds as minutes, seconds and hundredths; minutes are not wrapped, so
        // they can exceed two digits. E.g. 125340 gives 2, 5 and 34, printed "02:05:34". Negative
        // input returns an empty string.
        if (timeMillis < 0) return "";

        return
                String.format("%02d:%02d:%02d",
                        timeMillis / 60000L,
                        timeMillis / 1000L % 60,
                        timeMillis / 10L % 100);
    }

    public static String formatLoopRange(long[] loopRange) {

        // Returns an empty string for fewer than two entries or a negative start.
        if (loopRange.length < 2 || loopRange[0] < 0) {
            return "";
        }

        // When the end is not after the start, only the start is shown.
        if (loopRange[1] <= loopRange[0]) {
            return String.format("%02d:%02d:%02d",
                    loopRange[0] / 60000L,
                    loopRange[0] / 1000L % 60,
                    loopRange[0] / 10L % 100);
        }

        // Otherwise both ends are joined by an en dash: {1000, 61500} gives "00:01:00 – 01:01:50".
        return String.format("%02d:%02d:%02d \u2013 %02d:%02d:%02d",
                loopRange[0] / 60000L,
                loopRange[0] / 1000L % 60,
                loopRange[0] / 10L % 100,
                loopRange[1] / 60000L,
                loopRange[1] / 1000L % 60,
                loopRange[1] / 10L % 100);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        String action = e.getActionCommand();

        // handle submenus or 'Repeat' menu item

        if (action.equals("repeat")) {
            // Handled first because "repeat" has no dot: indexOf returns -1, substring keeps the
            // whole word and parseInt would throw on it.
            player.setRepeat(repeatItem.isSelected());
            return;
        }

        CuePointSource source = player.getSource();
        // The slot index is the text after the first dot, e.g. "save_loop_range.5" gives 5; remove
        // items built from a CuePoint may carry a negative index, which the branches below treat
        // as the deck's own marker.
        String ordinal = action.substring(action.indexOf('.') + 1);
        int index = Integer.parseInt(ordinal);

        // handle save/delete cue point

        if (action.startsWith("save_cue_point") || action.startsWith("delete_cue_point")) {
            // A delete writes -1, which updateCueMenus shows as an empty slot; a save stores the
            // deck's current position.
            long cuePos = -1;

            if (!action.startsWith("delete_cue_point")) {
                cuePos = player.getDeck().getPosition();
            }

            // A negative index bypasses the registry and moves the deck's cue position instead; a
            // delete's -1, like any negative position, is clamped to 0.
            if (index < 0) {
                player.getDeck().setCuePosition(cuePos < 0 ? 0 : cuePos);
            } else {
                CueRegistry.getInstance().setCuePoint(source, index, cuePos);
            }

            // Event type 11 makes every visible CuePointLoopMenu refresh its cue submenus through
            // playerStateChanged.
            PlayerEventDispatcher.getInstance().dispatch(
                    new PlayerEvent(this.player,
                            11,
                            index,
                            source));
            return;
        }

        // handle save/delete loop range

        if (action.startsWith("save_loop_range") || action.startsWith("delete_loop_range")) {
            // A delete writes a start and end of -1, which fail the range check in
            // updateLoopMenus.
            long loopStart = -1;
            long loopEnd = -1;
            if (!action.startsWith("delete_loop_range")) {
                loopStart = player.getDeck().getLoopStart();
                loopEnd = player.getDeck().getLoopEnd();
            }

            // For a negative index neither save nor delete touches the registry; instead the loop
            // is switched off by deselecting the loop-activate button, or else the auto-loop
            // button if that one is selected.
            if (index < 0) {
                if (player.getLoopActivateButton().isSelected()) {
                    player.getLoopActivateButton().setSelected(false);
                } else if (player.getAutoLoopButton().isSelected()) {
                    player.getAutoLoopButton().setSelected(false);
                }
            } else {
                CueRegistry.getInstance().setLoopRange(source, index, loopStart, loopEnd);
            }

            // Event type 34 triggers loop-submenu refreshes in visible menus.
            PlayerEventDispatcher.getInstance().dispatch(
                    new PlayerEvent(this.player,
                            34,
                            index,
                            source));
            return;
        }

        // handle load loop range

        if (action.startsWith("load_loop_range")) {

            // Loads from the source's own loop ranges, and only when the slot key exists, so an
            // unset slot does nothing.
            if (source != null && source.getLoopRanges() != null && source.getLoopRanges().containsKey(index)) {
                player.loadMarker(source.getLoopRange(index));
            }

            return;
        }

        // action.startsWith("load_cue_point")

        if (source != null) {
            // Every command not matched above ends here, which for this menu's items means
            // load_cue_point; nothing happens without a source.
            player.loadMarker(source.getCuePoint(index));
        }
    }

    //**************************************************************************
    // PopupMenuListener implementation
    //**************************************************************************

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Rebuilds labels and enabled states from the registry just before display and resyncs the
        // repeat checkbox with the player.
        updateCueMenus();
        updateLoopMenus();

        repeatItem.setSelected(player.isRepeat());
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent e) {
    }

    //**************************************************************************
    // PlayerListener implementation
    //**************************************************************************

    @Override
    public final void playerStateChanged(PlayerEvent e) {

        // Hidden menus skip the refresh, since popupMenuWillBecomeVisible rebuilds everything on
        // the next open.
        if (!this.isVisible()) return;

        // These types match those dispatched by actionPerformed: 34 for loop ranges, 11 for cue
        // points.
        if (e.eventType == 34) updateLoopMenus();
        else if (e.eventType == 11) updateCueMenus();
    }

    @Override
    public final void playerStateChangedNew(Listener e) {
    }

}
