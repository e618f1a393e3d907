package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SolvaToPreferences;
import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: in wait list mode AutoDJ loads the track the archive added to the
 * wait list onto the deck it faded out; the wish list's remove button takes the selected track off the list; the menu
 * buttons of both open their menus.
 */
public class WaitWishListTest {

    private static void show(String container, AbstractWidget widget) throws Exception {
        // the first start's import hint, a window of its own, would cover the widget
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
        MainWindowFixture.mainFrame();
        SwingUtilities.invokeAndWait(() -> {
            WidgetRegistry.getInstance().getWidget(container).setWidget(widget);
            MainPanel.getInstance().showFileArchive();
        });
    }

    @Test(timeout = 180000)
    public void waitListsNextTrackIsLoadedNext() throws Exception {
        WaitListPanel waitList = WidgetRegistry.getInstance().leftDeckWidget;
        show("wc_fa_left_1", waitList);
        UiFixture.clickWithMouse(UiFixture.find(waitList, WaitListMenuButton.class));
        assertTrue(UiFixture.waitFor(PlaylistTableMenu.getInstance(waitList.getPlaylist().getTable())::isShowing));
        SystemPreferences preferences = SystemPreferences.getInstance();
        preferences.setPlayOrder_DJ_Mode(false);
        // nothing in the program switches wait list mode on: its setting is set here
        SolvaToPreferences.getUM4Preferences().putBoolean("gui.waitlist_mode", true);
        CuePointSource first = new CuePointSource(MediaFixture.wav("first.wav", 2000));
        CuePointSource second = new CuePointSource(MediaFixture.wav("second.wav", 30000));
        CuePointSource added = new CuePointSource(MediaFixture.wav("added.wav", 2000));
        FadingPanel mixer = FadingPanel.getMainInstance();
        try {
            assertTrue(preferences.isWaitlistMode());
            SwingUtilities.invokeAndWait(() -> {
                waitList.getPlaylist().getTable().addTracks(Arrays.asList(first, second));
                mixer.setFaderPosition(1);
            });
            SoundPlayerPanel left = MainWindowFixture.deckWith(1, first);
            SoundPlayerPanel right = MainWindowFixture.deckWith(2, second);
            // the archive's "add to wait list" on the selected track
            SwingUtilities.invokeAndWait(() -> {
                FileTable table = FileArchivePanel.getInstance().getTableController();
                table.showTracks(new ArrayList<>(Arrays.asList(added)));
                table.getSelectionModel().setSelectionInterval(0, 0);
                FileArchivePanel.getInstance().queueTracks(false);
            });
            assertTrue(UiFixture.waitFor(() -> PlayQueue.getInstance().getTrack(2) == added));
            SwingUtilities.invokeAndWait(() -> {
                left.getPlayButton().doClick();
                mixer.getAutoMixButton().doClick();
            });
            // at the end of the first track AutoDJ fades over and loads the added track
            assertTrue(UiFixture.waitFor(() -> left.getCurrentTrack() == added));
            assertTrue(right.isPlaying());
        } finally {
            SwingUtilities.invokeAndWait(() -> mixer.getAutoMixButton().doClick());
            UiFixture.waitFor(() -> !AudioEngine.getInstance().getMasterSection().isFading());
            SolvaToPreferences.getUM4Preferences().putBoolean("gui.waitlist_mode", false);
            preferences.setPlayOrder_DJ_Mode(true);
        }
    }

    @Test(timeout = 180000)
    public void wishListTrackIsAddedAndRemoved() throws Exception {
        WishListPanel wishList = WidgetRegistry.getInstance().rightDeckWidget;
        show("wc_fa_right_1", wishList);
        PlayListTable table = wishList.getWishList().getTable();
        CuePointSource wish = new CuePointSource(MediaFixture.wav("wish.wav", 1000));
        RemoveButton remove = UiFixture.find(wishList, RemoveButton.class);
        SwingUtilities.invokeAndWait(() -> table.addTrack(wish, false));
        assertEquals(Arrays.asList(wish), table.getTracks());
        assertFalse(remove.isEnabled());
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        UiFixture.clickWithMouse(remove);
        assertTrue(UiFixture.waitFor(() -> table.getTracks().isEmpty()));
        UiFixture.clickWithMouse(UiFixture.find(wishList, WishListMenuButton.class));
        assertTrue(UiFixture.waitFor(WishListMenuPopup.getInstance(table)::isShowing));
    }
}
