package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the side widgets of the main window's widget containers. The clock
 * shows the time in the chosen style, the cover widget the cover of the track loaded on a deck,
 * the file info widget the tags of the track selected in the archive.
 */
public class SideWidgetsTest {

    /**
     * The widget in its container, as the user picks it in the container's chooser (the edition
     * check that leaves some widgets out of the chooser refuses here).
     */
    private static <T extends AbstractWidget> T shown(String container, T widget) throws Exception {
        ContainerPair pair = WidgetRegistry.getInstance().getWidget(container);
        SwingUtilities.invokeAndWait(() -> pair.setWidget(widget));
        return widget;
    }

    private static ClockWidget clockWidget() {
        for (Object widget : WidgetRegistry.getInstance().widgets) {
            if (widget instanceof ClockWidget) {
                return (ClockWidget) widget;
            }
        }
        throw new AssertionError("no clock widget");
    }

    @Test(timeout = 180000)
    public void clockShowsTheTimeInTheChosenStyle() throws Exception {
        MainWindowFixture.mainFrame();
        ClockWidget clock = shown("wc_fa_left_1", clockWidget());
        ClockType stored = SystemPreferences.getInstance().getGeneralClocktype();
        try {
            ClockStyleDialog[] dialog = new ClockStyleDialog[1];
            SwingUtilities.invokeAndWait(() -> {
                dialog[0] = new ClockStyleDialog(clock);
                dialog[0].showAt(new Point(0, 0), true);
                ((JComboBox) dialog[0].styleCombo).setSelectedItem(ClockType.HOURS_MINUTES);
            });
            UiFixture.click(dialog[0].dialog, Translator.getInstance().getString("general/jbutton[@id='ok']"));
            assertEquals(ClockType.HOURS_MINUTES, SystemPreferences.getInstance().getGeneralClocktype());
            String before = new SimpleDateFormat("HH:mm").format(new Date());
            String shown = clock.clockDisplay.getText();
            assertTrue(shown, shown.equals(before) || shown.equals(new SimpleDateFormat("HH:mm").format(new Date())));
        } finally {
            SystemPreferences.getInstance().setGeneralClocktype(stored == null ? ClockType.HOURS_24 : stored);
        }
    }

    @Test(timeout = 180000)
    public void coverWidgetFollowsTheTrackLoadedOnADeck() throws Exception {
        MainWindowFixture.mainFrame();
        CoverPanelWidget cover = shown("wc_fa_right_1", WidgetRegistry.getInstance().coverPanelWidget);
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(2);
        CuePointSource track = new CuePointSource(MediaFixture.wav("cover.wav", 2000));
        deck.loadTrack(track, false).get();
        assertTrue(UiFixture.waitFor(() -> cover.getCoverPanel().currentTrack == track && !cover.getCoverPanel().isLoading()));
        // a WAV has no artwork: the default cover is shown
        assertSame(cover.getCoverPanel().defaultImage, cover.getCoverPanel().imagePainter.getImage());
    }

    @Test(timeout = 180000)
    public void fileInfoWidgetShowsTheSelectedArchiveTrack() throws Exception {
        MainWindowFixture.mainFrame();
        FileInfoWidget info = shown("wc_fa_right_2", WidgetRegistry.getInstance().fileInfoWidget);
        CuePointSource track = new CuePointSource(ArchiveFixture.taggedWav(MediaFixture.wav("x.wav", 10).getParentFile(), "tagged.wav", "Some Artist", "Some Title"));
        FileTable table = FileArchivePanel.getInstance().getTableController();
        ArrayList<CuePointSource> tracks = new ArrayList<>();
        tracks.add(track);
        SwingUtilities.invokeAndWait(() -> {
            table.showTracks(tracks);
            table.getSelectionModel().setSelectionInterval(0, 0);
        });
        assertTrue(UiFixture.find(info, track.getFilePath()) instanceof JLabel);
        assertTrue(UiFixture.find(info, track.getTitle()) instanceof JLabel);
    }
}
