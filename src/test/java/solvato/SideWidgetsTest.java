package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the side widgets of the main window's widget containers. The clock
 * shows the time in the chosen style, the cover widget the cover of the track loaded on a deck,
 * the artist info widget looks up that track's artist, the file info widget shows the tags of the
 * track selected in the archive.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SideWidgetsTest {

    /** The start finds "use 3 widgets in the middle console" ticked and no stored layout. */
    @BeforeClass
    public static void threeWidgetsAtStart() {
        SystemPreferences.getInstance().setUse3WidgetsInMiddleConsole(true);
        // the first start's import hint, a window of its own, would cover the widgets
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
    }

    /**
     * Runs first, as the other tests put widgets in containers: at start each container shows the
     * widget its chooser names, and still does after a container that has nothing to take gets a
     * pick (it holds nothing, so the pick moves only the widget picked).
     */
    @Test(timeout = 180000)
    public void allContainersShowTheWidgetsTheirChoosersName() throws Exception {
        MainWindowFixture.mainFrame();
        assertEachShowsTheWidgetItsChooserNames();
        ContainerPair upperLeft = WidgetRegistry.getInstance().getWidget("wc_fa_left_1");
        ContainerPair middle = WidgetRegistry.getInstance().getWidget("wc_mc_1");
        ArtistInfoWidget artistInfo = widget(ArtistInfoWidget.class);
        SpecialFxWidget specialFx = widget(SpecialFxWidget.class);
        // the upper left gives up the queue, which the middle console's chooser does not list
        SwingUtilities.invokeAndWait(() -> UiFixture.find(upperLeft, JComboBox.class).setSelectedItem(artistInfo));
        assertNull(middle.getTo());
        SwingUtilities.invokeAndWait(() -> UiFixture.find(middle, JComboBox.class).setSelectedItem(specialFx));
        assertTrue(SwingUtilities.isDescendingFrom(specialFx, middle));
        assertTrue(SwingUtilities.isDescendingFrom(artistInfo, upperLeft));
        assertEachShowsTheWidgetItsChooserNames();
    }

    private static void assertEachShowsTheWidgetItsChooserNames() {
        for (String name : new String[] {"wc_mc_1", "wc_mc_2", "wc_mc_3", "wc_fa_left_1", "wc_fa_left_2", "wc_fa_right_1", "wc_fa_right_2"}) {
            ContainerPair pair = WidgetRegistry.getInstance().getWidget(name);
            Component named = (Component) UiFixture.find(pair, JComboBox.class).getSelectedItem();
            assertTrue(name, named != null && SwingUtilities.isDescendingFrom(named, pair));
        }
    }

    /**
     * In the decks view the middle console's containers show between the decks, after a start with the box ticked and no
     * stored layout each of the three usable with its widget shown; the Preferences box hides the third and shows it
     * again, each of the three usable and the first divider where the user dragged it, also with the sample player in
     * the second, and hides it again, its space going back to the second.
     */
    @Test(timeout = 180000)
    public void middleConsoleShowsItsContainersBetweenTheDecks() throws Exception {
        MainWindowFixture.mainFrame();
        UiFixture.click(MainPanel.getInstance(), "Decks");
        ContainerPair first = WidgetRegistry.getInstance().getWidget("wc_mc_1");
        ContainerPair second = WidgetRegistry.getInstance().getWidget("wc_mc_2");
        ContainerPair third = WidgetRegistry.getInstance().getWidget("wc_mc_3");
        assertTrue(UiFixture.waitFor(() -> betweenTheDecks("wc_mc_3") && usable(first, second, third) && second.shownWidget.isShowing() && second.shownWidget.getHeight() > 0));
        useThreeWidgets();
        assertTrue(UiFixture.waitFor(() -> betweenTheDecks("wc_mc_1") && betweenTheDecks("wc_mc_2") && !betweenTheDecks("wc_mc_3")));
        int top = second.getY();
        SwingUtilities.invokeAndWait(() -> {
            UiFixture.find(second, JComboBox.class).setSelectedItem(widget(ClockWidget.class));
            // the user drags the first divider 20 pixels down
            for (int[] drag : new int[][] {{MouseEvent.MOUSE_PRESSED, 0}, {MouseEvent.MOUSE_DRAGGED, 20}, {MouseEvent.MOUSE_RELEASED, 20}}) {
                second.getParent().dispatchEvent(new MouseEvent(second.getParent(), drag[0], 0, InputEvent.BUTTON1_DOWN_MASK,
                        second.getX() + 5, top - 2 + drag[1], 1, false, MouseEvent.BUTTON1));
            }
        });
        assertTrue(UiFixture.waitFor(() -> second.getY() == top + 20));
        for (AbstractWidget inSecond : new AbstractWidget[] {widget(ClockWidget.class), WidgetRegistry.getInstance().mixerWidget}) {
            SwingUtilities.invokeAndWait(() -> UiFixture.find(second, JComboBox.class).setSelectedItem(inSecond));
            useThreeWidgets();
            boolean usable = UiFixture.waitFor(() -> betweenTheDecks("wc_mc_3") && usable(first, second, third) && second.getY() == top + 20
                    && inSecond.isShowing() && inSecond.getHeight() > 0);
            assertTrue(first.getHeight() + " " + second.getHeight() + " " + third.getHeight(), usable);
            AbstractWidget picked = widget(ArtistInfoWidget.class);
            SwingUtilities.invokeAndWait(() -> UiFixture.find(third, JComboBox.class).setSelectedItem(picked));
            assertTrue(UiFixture.waitFor(() -> picked.isShowing() && picked.getHeight() > 0 && SwingUtilities.isDescendingFrom(picked, third)));
            useThreeWidgets();
            assertTrue(UiFixture.waitFor(() -> !third.isShowing() && second.getY() + second.getHeight() == second.getParent().getHeight()));
        }
    }

    private static boolean betweenTheDecks(String container) {
        ContainerPair pair = WidgetRegistry.getInstance().getWidget(container);
        Component left = DeckManager.getInstance().getLeftDeck();
        Component right = DeckManager.getInstance().getRightDeck();
        return pair.isShowing() && pair.getHeight() > 0 && pair.getWidth() > 0
                && pair.getLocationOnScreen().x >= left.getLocationOnScreen().x + left.getWidth()
                && pair.getLocationOnScreen().x + pair.getWidth() <= right.getLocationOnScreen().x;
    }

    /** Each of the middle console's containers is more than 40 pixels high, below the one before and inside the console. */
    static boolean usable(ContainerPair... console) {
        int bottom = 0;
        for (ContainerPair pair : console) {
            if (pair.getHeight() <= 40 || pair.getY() < bottom) {
                return false;
            }
            bottom = pair.getY() + pair.getHeight();
        }
        return bottom <= console[0].getParent().getHeight();
    }

    /** Ticks or unticks "use 3 widgets in the middle console" in the Preferences and presses OK. */
    static void useThreeWidgets() throws Exception {
        SetupDialog dialog = SetupDialog.getInstance();
        SwingUtilities.invokeAndWait(() -> dialog.openAt("userinterface", null));
        assertTrue(UiFixture.waitFor(() -> UiFixture.find(dialog.getFrame(), "Show three widgets in the middle console") != null));
        UiFixture.click(dialog.getFrame(), "Show three widgets in the middle console");
        UiFixture.click(dialog.getFrame(), "OK");
    }

    /** The chooser the user opens with the mouse lists the widgets by name in words, not as ids with a period ("Filemanager."). */
    @Test(timeout = 180000)
    public void chooserListsTheWidgetsInWords() throws Exception {
        MainWindowFixture.mainFrame();
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        JComboBox chooser = UiFixture.find(WidgetRegistry.getInstance().getWidget("wc_fa_left_1"), JComboBox.class);
        UiFixture.clickWithMouse(chooser);
        assertTrue(UiFixture.waitFor(chooser::isPopupVisible));
        ArrayList<String> names = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JList list = ((ComboPopup) chooser.getUI().getAccessibleChild(chooser, 0)).getList();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                names.add(((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false)).getText());
            }
            chooser.setPopupVisible(false);
        });
        for (String name : names) {
            assertFalse(names.toString(), name.matches("\\S+\\.|.*[a-z][A-Z].*"));
        }
    }

    /** Choosing in a container the widget another one shows: that one takes the widget given up, its chooser naming it. */
    @Test(timeout = 180000)
    public void movedWidgetLeavesNoContainerEmpty() throws Exception {
        MainWindowFixture.mainFrame();
        ContainerPair chooser = WidgetRegistry.getInstance().getWidget("wc_mc_2");
        ContainerPair other = WidgetRegistry.getInstance().getWidget("wc_fa_left_2");
        Component given = (Component) UiFixture.find(chooser, JComboBox.class).getSelectedItem();
        Component taken = (Component) UiFixture.find(other, JComboBox.class).getSelectedItem();
        SwingUtilities.invokeAndWait(() -> UiFixture.find(chooser, JComboBox.class).setSelectedItem(taken));
        assertTrue(SwingUtilities.isDescendingFrom(taken, chooser));
        assertTrue(SwingUtilities.isDescendingFrom(given, other));
        assertSame(given, UiFixture.find(other, JComboBox.class).getSelectedItem());
    }

    /**
     * The widget in its container, as the user picks it in the container's chooser (the edition
     * check that leaves some widgets out of the chooser refuses here).
     */
    private static <T extends AbstractWidget> T shown(String container, T widget) throws Exception {
        ContainerPair pair = WidgetRegistry.getInstance().getWidget(container);
        SwingUtilities.invokeAndWait(() -> pair.setWidget(widget));
        return widget;
    }

    private static <T> T widget(Class<T> type) {
        for (Object widget : WidgetRegistry.getInstance().widgets) {
            if (type.isInstance(widget)) {
                return type.cast(widget);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test(timeout = 180000)
    public void clockShowsTheTimeInTheChosenStyle() throws Exception {
        MainWindowFixture.mainFrame();
        ClockWidget clock = shown("wc_fa_left_1", widget(ClockWidget.class));
        ClockType stored = SystemPreferences.getInstance().getGeneralClocktype();
        try {
            chooseInStyleDialog(clock, ClockType.HOURS_MINUTES, "ok");
            assertEquals(ClockType.HOURS_MINUTES, SystemPreferences.getInstance().getGeneralClocktype());
            assertShows(clock, "HH:mm");

            // another style is shown while chosen; Cancel goes back to the stored one
            chooseInStyleDialog(clock, ClockType.HOURS_12, "cancel");
            assertEquals(ClockType.HOURS_MINUTES, SystemPreferences.getInstance().getGeneralClocktype());
            assertShows(clock, "HH:mm");
        } finally {
            SystemPreferences.getInstance().setGeneralClocktype(stored == null ? ClockType.HOURS_24 : stored);
        }
    }

    /** Opens the clock's style dialog, chooses the style and presses the button (ok or cancel). */
    private static void chooseInStyleDialog(ClockWidget clock, ClockType style, String button) throws Exception {
        ClockStyleDialog[] dialog = new ClockStyleDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new ClockStyleDialog(clock);
            dialog[0].showAt(new Point(0, 0), true);
            ((JComboBox) dialog[0].styleCombo).setSelectedItem(style);
        });
        UiFixture.click(dialog[0].dialog, Translator.getInstance().getString("general/jbutton[@id='" + button + "']"));
    }

    private static void assertShows(ClockWidget clock, String pattern) {
        String before = new SimpleDateFormat(pattern).format(new Date());
        String shown = clock.clockDisplay.getText();
        assertTrue(shown, shown.equals(before) || shown.equals(new SimpleDateFormat(pattern).format(new Date())));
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
    public void artistInfoWidgetLooksUpTheArtistOfTheTrackLoadedOnADeck() throws Exception {
        MainWindowFixture.mainFrame();
        // the file archive, which the user brings up; its lower widget containers start folded away
        SwingUtilities.invokeAndWait(() -> MainPanel.getInstance().showFileArchive());
        ArtistInfoWidget artistInfo = shown("wc_fa_left_1", widget(ArtistInfoWidget.class));
        // its expand toggle unfolds the container below and folds it again
        ContainerPair lower = WidgetRegistry.getInstance().getWidget("wc_fa_left_2");
        for (boolean unfolded : new boolean[] {true, false}) {
            UiFixture.clickWithMouse(artistInfo.expandButton);
            assertTrue(UiFixture.waitFor(() -> lower.isShowing() == unfolded));
        }
        MainWindowFixture.deckWith(1, new CuePointSource(MediaFixture.wav("artist.wav", 2000)));
        // the look-up runs on the widget's own thread; its outside service fails quietly here
        assertTrue(UiFixture.waitFor(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "ArtistInfoWidget".equals(t.getName()))));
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
