package solvato;

import com.jidesoft.swing.AutoResizingTextArea;
import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * dialog to import music or a file archive backup
 * into the filearchive.
 * 
 */
public final class ImportFileArchiveDialog extends BaseDialog
{
	/**element to type the own music dir into*/
	PathField pathField;
	
	/**include subdirs?*/
	boolean recursive = true;
	
	/** checkbox to select to not repeat this choice question*/
	private CheckBox rememberBox;
	
	/**
	 * Builds the whole dialog and shows it at the end of the constructor.
	 */
	public ImportFileArchiveDialog()
	{
		super(MainFrame.getInstance());
        TextLookup context = TextLookup.getInstance();
        setTitle(context.getString("filearchive/dialogs/dialog[@id='import_music']/title"));

        //init dialog
        WrappingLabel headline = new WrappingLabel();
        context.localizeLabel(headline, "filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='headline']");
        headline.setFont(headline.getFont().deriveFont(headline.getFont().getSize()
            + 5.0f));

        //make a text area with the description
        AutoResizingTextArea description = new AutoResizingTextArea();
        description.setFont(UIManager.getFont("Label.font"));
        description.setEditable(false);
        description.setOpaque(false);
        description.setWrapStyleWord(true);
        description.setLineWrap(true);
        description.setText(context.getString("filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='description']/text"));

        // Gives the wrapping text area a starting width, so pack() can size its wrapped lines.
        description.setSize(350, 350);

        //make the path field for the music dir
        pathField = new PathField();
        // Prefilled with the default music directory; recursive stays true unless the browse
        // chooser changes it.
        pathField.setText(SystemPreferences.getInstance()
                .getDefaultUserMusicDir().getAbsolutePath());

        //make buttons
        Button browse = new Button("Browse...");
        Button ok = new Button();
        Button cancel = new Button("Cancel");
        context.localizeButton(browse, "general/jbutton[@id='browse']");
        context.localizeButton(ok, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");
        context.localizeButton(cancel, "general/jbutton[@id='cancel']");
        browse.addActionListener(new BrowseClickListener(
				this));

		ok.addActionListener(new ImportFileArchiveOkListener(this));

		cancel.addActionListener(new CancelDialogListener(this));

        //make a checkbox to not show this dialog again
        String l_dontShowNextTime = "Don't show next time";
        // The localized label replaces the English default only when it is non-empty.
        String tmp = context.getString("general/dialogs/dialog[@id='choice_dialog_on_frame_closing']/jcheckbox[@id='remember_choice']/label");
        if (tmp != null && tmp.length() > 0)
            l_dontShowNextTime = tmp;
        rememberBox = new CheckBox(l_dontShowNextTime);

        //layout with migLayout
        setLayout(new MigLayout("fill, wrap 1","[fill]","[]20::[fill, grow]"));
        JPanel textAndFields = new JPanel(new MigLayout("fill, insets 0, wrap 2","[grow][]","[grow]20::[]20::[][]"));
        add(headline, "grow, wmin 0");//add headline on top

        textAndFields.add(description, "grow, span 2, w 0:350:");
        textAndFields.add(pathField, "grow");
        textAndFields.add(browse, "");
        // ok and cancel share cell 0 2; the ok and cancel tags let MigLayout order them as the
        // platform's button bar does.
        textAndFields.add(ok, "cell 0 2, span 2, tag ok");

        textAndFields.add(cancel, "cell 0 2, span 2, tag cancel");
        textAndFields.add(rememberBox, "span 2");
        
        JPanel importButtons = new JPanel(new MigLayout("","[grow, right][right]","[grow, bottom]"));
        Button importUfa = new Button();
        // importBpm takes its label from getString instead of localizeButton.
        Button importBpm = new Button(context.getString("toolswitchpanel/popupmenu/jmenu[@id='import']/subelements/jmenuitem[@id='import_bpm_fa']/label"));
        Button importBlindly = new Button();
        Button cancelDialog = new Button("Cancel");

        context.localizeButton(importUfa, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_filearchive']");
        context.localizeButton(importBlindly, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");
        context.localizeButton(cancelDialog, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='cancel_import']");
        
        cancelDialog.addActionListener(new CloseImportFileArchiveDialogListener(
				this));
        importUfa.addActionListener(new HideAndOpenListener(this));
        importBpm.addActionListener(new HideAndStartListener(this));
        importBlindly.addActionListener(new PanelSwapListener(this, importButtons, textAndFields));

        //offer to import a file archive backup, if there is one
        File[] ufaFiles = null;
        // listFiles returns null when the backup directory is missing or unreadable, hence the
        // null check; the button appears only when at least one file matches.
        if (
        		(ufaFiles = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory()
        		.listFiles(new UfaFileFilter(this))) != null && ufaFiles.length > 0)
        	importButtons.add(importUfa);

        //offer the BPM import only if its data dir is found
        if (BpmImportTask.findDataDir() != null)
        	importButtons.add(importBpm);
        importButtons.add(importBlindly);
        importButtons.add(cancelDialog);
        
        //show the import choices if there is more than one button, else the music dir screen
        if (importButtons.getComponentCount() > 1)
        	add(importButtons);
        else
        	add(textAndFields);
        		

        pack();
        setLocationRelativeTo(null); // center on screen
        
        setVisible(true);
	}

	@Override
	public final void cancel()
	{
		// Checking the box stores that this dialog is not shown again; ok() goes through here too.
		SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(!rememberBox.isSelected());
		dispose();
	}

	/**
	 * close dialog and import the chosen path into the file archive
	 * @see solvato.BaseDialog#ok()
	 */
	@Override
	public final void ok()
	{
		// cancel() runs first, so the choice is saved and the dialog closed before the import; the
		// path text is still read afterwards.
		cancel();
		File path = new File(pathField.getText());
		FileArchivePanel.getInstance().importFileIntoGroup(
				path, 
				recursive,
				null);
	}
}
