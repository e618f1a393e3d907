/*
 * Builds the file archive header: add, remove and menu buttons, a summary spacer and the search
 * field, laid out per platform and skinned from the footer images. The remove button is enabled
 * only while a row is selected. The search field has three types: search runs a SearchWorker
 * behind a progress dialog, while filter and highlighter pass the typed text straight to the host
 * table. reset takes both back.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

/**
 * Header panel of the file archive with the add, remove and menu buttons and the search field.
 */
public final class QuickSearchPanel extends JXPanel implements ListSelectionListener {

    /**
     * The archive controller, taken from the host; it supplies the table controller, the table
     * panel and the search calls.
     */
    FileArchivePanel library;
    IconCache strings;
    SearchType searchType = SearchType.SEARCH_TYPE_SEARCH;
    SearchField searchField;
    /**
     * One-shot timer that fires FocusBackwardListener 15000 ms after its last restart;
     * SearchFocusListener restarts it on every focus gain.
     */
    Timer searchDelayTimer;
    private SkinManager skin;
    Logger logger = Logger.getLogger(this.getClass().getName());
    private MigLayout layout;
    FileArchiveTablePanel host;
    AddButton addButton;
    private RemoveButton removeButton;
    MenuButton menuButton;
    private SummaryPanel spacer;

    /** Creates a new instance */
    public QuickSearchPanel(FileArchiveTablePanel host) {
        this.host = host;
        skin = SkinManager.getInstance();
        // The host's controller and table must already exist, since both are used right away.
        library = host.controller;
        strings = IconCache.getInstance();

        if (Settings.getBoolean("test.fa.use_lucene", false)) {
            SearchIndex mngr = SearchIndex.getInstance();
        }

        // Selection changes drive valueChanged, which toggles the remove button.
        host.table.getSelectionModel().addListSelectionListener(this);

        this.host.table.addHighlighter(new SearchHighlighter(this.host.table));

        this.setBackground(UiColors.PANEL_BACKGROUND);
        this.setForeground(UiColors.PANEL_FOREGROUND);

        this.setOpaque(true);

        this.addButton = new AddFilesButton(this);
        this.addButton.addActionListener(new AddFilesAction(this));

        this.removeButton = new RemoveFilesButton(this);
        this.removeButton.addActionListener(new OpenArchiveAction(this));
        // Starts disabled because no row is selected yet.
        this.removeButton.setEnabled(false);

        this.menuButton = new ArchiveMenuButton(this);
        this.menuButton.addActionListener(new SearchActionListener(this));


        spacer = new SummaryPanel();

        searchField = new SearchField();
        searchField.setTable(host.table);
        searchField.setSearchMenu(new SearchTypeMenu(this));

        ClearSearchAction clearAction = new ClearSearchAction(this);
        // Enter in the field runs the action stored under the key search, here a ClearSearchAction
        // for this panel.
        searchField.getActionMap().put("search", clearAction);
        searchField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "search");

        searchDelayTimer = new Timer(15000, new FocusBackwardListener(this));
        searchDelayTimer.setInitialDelay(15000);
        searchDelayTimer.setRepeats(false);

        searchField.addSearchListener(new LiveSearchListener(this));
        searchField.addFocusListener(new SearchFocusListener(this));


        // Mac and Windows share the same constraints. Other platforms use 1-to-3-pixel row gaps
        // instead of a growing filled row, and their search field gets no fixed preferred height.
        if (PlatformCheck.isMac()) {
            layout = new MigLayout("insets 0 0 0 0,hidemode 2  ", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
        } else if (PlatformCheck.isWindows()) {
            layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
        } else {
            layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "1:3: [fill]1:3:");
        }

        this.setLayout(layout);

        if (PlatformCheck.isMac()) {
            this.add(addButton, "");
            this.add(removeButton, "");
            this.add(menuButton, "");

            this.add(spacer, "h pref! , w 0:pref:pref");

            this.add(searchField, "growx, w 30:50%:300, h pref!");

        } else if (PlatformCheck.isWindows()) {

            this.add(addButton, "");
            this.add(removeButton, "");
            this.add(menuButton, "");
            this.add(spacer, "h pref!, w 0:pref:pref");
            this.add(searchField, "growx, w 30:50%:300, h pref!");
        } else {
            this.add(addButton, "");
            this.add(removeButton, "");
            this.add(menuButton, "");

            this.add(spacer, "h pref! , w 0:pref:pref");

            this.add(searchField, "growx, w 30:50%:300");
        }
        // Also rerun from updateUI when the look and feel changes.
        applyFooterSkin();


    }

    public final void showPopupMenu() {
        // Re-selects the stored search type only when the field's menu is a SearchTypeMenu; any
        // other menu is left untouched.
        final JPopupMenu oldmenu = searchField.getSearchMenu();
        if (oldmenu instanceof SearchTypeMenu) {
            ((SearchTypeMenu) oldmenu).selectStoredSearchType();
        }

    }

    private void applyFooterSkin() {

        // skin is null only if SkinManager.getInstance returned null; the panel then keeps the
        // colors set in the constructor.
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        final Element rootNode = skin.getElement("general/widgetchooser/footer/images");
        if (rootNode != null) {
            final String backgroundUrl = rootNode.getAttributeValue("background");

            if (backgroundUrl != null) {
                // The skin resolves the image path; the image is then tiled horizontally and
                // stretched to the full height.
                ImagePainter backgroundPainter = new ImagePainter(ImageLoader.loadImage(skin.resolvePath(backgroundUrl)));
                backgroundPainter.setHorizontalRepeat(true);
                backgroundPainter.setFillVertical(true);
                this.setBackgroundPainter(backgroundPainter);
            }
        }
        // These colors apply whether or not a footer image was found.
        setBackground(UiColors.FOOTER_BACKGROUND);

        host.table.setHighlightColor(Color.green);

    }

    public final PathField getSearchField() {
        return this.searchField;
    }

    public final void focusSearchField() {
        this.searchField.requestFocus();
        this.searchField.selectAll();
    }

    @Override
    public final void valueChanged(final ListSelectionEvent listSelectionEvent) {

        FileArchiveTablePanel panel = library.tablePanel;
        // getSelectedRow gives -1 when nothing is selected; this table is reached through the
        // library's table panel.
        if (panel.table.getSelectedRow() == -1) {
            removeButton.setEnabled(false);
        } else {
            removeButton.setEnabled(true);
        }

    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Swing calls updateUI from the panel's constructor before skin is assigned, so this check
        // keeps applyFooterSkin, which also reads host, from running that early.
        if (skin == null) {
            return;
        }
        applyFooterSkin();

    }

    public final void updateSelection() {
        // Revalidation lets the layout resize the spacer for the new summary text.
        spacer.updateSummary(host.table.getSummary(), host.table);
        this.revalidate();
    }

    static void startSearch(QuickSearchPanel panel) {
        final boolean[] finished = {false};
        SearchWorker worker = new SearchWorker(panel);
        String title = panel.strings.getString("general/dialogs/jdialog[@id='quicksearch']/title");
        // The {items} placeholder receives the current field text, so a query of bass appears in
        // the message.
        String message = panel.strings.getString("general/dialogs/jdialog[@id='quicksearch']/message")
                .replace("{items}", panel.searchField.getText());
        SearchProgressDialog dialog = new SearchProgressDialog(panel, worker, title, message);
        dialog.runAndShow();
    }

    /** Applies the typed text as a filter (search type "filter") */
    final void applyFilterSearch() {
        applyFilter(this);
    }

    /** Applies the typed text as highlighting (search type "highlighter") */
    final void applyHighlighterSearch() {
        applyHighlight(this);
    }

    /**
     * Enter in the search field: runs the search of the current type (live search shows its
     * results while typing); the field keeps the focus.
     */
    final void clearLiveSearchKeepFocus() {
        // Any other type, including null, only refocuses the field.
        SearchType type = searchField.getSearchType();
        if (type == SearchType.SEARCH_TYPE_SEARCH) {
            startSearch(this);
        } else if (type == SearchType.SEARCH_TYPE_FILTER) {
            applyFilter(this);
        } else if (type == SearchType.SEARCH_TYPE_HIGHLIGHTER) {
            applyHighlight(this);
        }
        searchField.requestFocusInWindow();
    }

    /** Empties the search field and takes back the filter and the highlighting */
    public final void reset() {
        // Passing empty text to filter and highlight removes both from the table.
        searchField.setText("");
        host.table.filter("");
        host.table.highlight("");
    }

    public final void clear() {
        reset();
    }

    /**
     * Filters the host table by the typed text, taken literally. Example: a+b filters by a+b, and
     * "a*" with quotes filters by a*.
     */
    static void applyFilter(QuickSearchPanel panel) {
        String text = panel.searchField.getText();
        // the table quotes the text, so regex characters typed by the user match literally
        // The length check keeps a lone quote character from counting as both the opening and the
        // closing quote.
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            // quoted text: strip the quotes
            String withoutLeadingQuote = text.substring(1);
            text = withoutLeadingQuote.substring(0, withoutLeadingQuote.length() - 1);
            String pattern = "(" + text + ")";
        } else {
            String pattern = "((^)|(.*\\s))(" + text + ")(.*)";
        }
        // Unquoted text reaches the table unchanged.
        panel.host.table.filter(text);
    }

    static void applyHighlight(QuickSearchPanel panel) {
        String text = panel.searchField.getText();
        // Unlike applyFilter, this strips no quotes: the text goes to the table as typed.
        panel.host.table.highlight(text);
    }
}
