/*
 * Applies the skin chosen in the skinning panel. It loads the selected color scheme, saves the
 * skin choice, and switches the main frame to fullscreen when the skin does not fit the usable
 * screen. It then re-enables the panel's controls and brings the setup dialog to the front, both
 * at once and again after the main frame's panel transition.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

final class SkinApplier implements Runnable {

	private File file;
	private SkinningPanel owner;

	SkinApplier(SkinningPanel caller, File file) {
		owner = caller;
		this.file = file;
	}

	public final void run() {
		SkinItem item = (SkinItem) owner.colorSchemeCombo.getSelectedItem();
		// Stays 0 when no scheme is selected or the URL is malformed; the loader's codes -5 and 1
		// are handled below.
		int resultCode = 0;
		try {
			if (item != null) {
				UiColors.reset();
				resultCode = UiColors.getInstance().loadSkin(owner.selectedSkinFile.toURL(),
						item.id);
			}
		} catch (MalformedURLException e) {
			owner.logger.log(Level.WARNING, "", e);
		}

		// On -5, the oversize case, the user is told, and if a fallback file was given, that skin
		// is applied instead.
		if (resultCode == -5) {
			String title = owner.language
					.getText("general/dialogs/jdialog[@id='skin_is_oversize']/title");
			String message = owner.language
					.getText("general/dialogs/jdialog[@id='skin_is_oversize']/message");
			DialogHelper.showMessage(owner.getParent(), message, title);
			if (file != null) {
				owner.applySkin(new SkinFile(file));
			}
		}

		SystemPreferences.getInstance().setSkin(owner.selectedSkinFile);
		// The scheme name is saved only on result 1, and item cannot be null here because 1 comes
		// only from a load.
		if (resultCode == 1) {
			SystemPreferences.getInstance().setSkinColorScheme(item.name);
		}
		if (SkinManager.getInstance() != null) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension screenSize = toolkit.getScreenSize();
			Insets insets = toolkit.getScreenInsets(MainFrame.getInstance()
					.getGraphicsConfiguration());
			// The usable area leaves out the screen insets; if either dimension is no larger than
			// the skin, fullscreen is forced.
			screenSize.width -= (insets.left + insets.right);
			screenSize.height -= (insets.top + insets.bottom);
			if (screenSize.getHeight() <= SkinManager.getInstance().getSkinSize().getHeight()
					|| screenSize.getWidth() <= SkinManager.getInstance().getSkinSize().getWidth()) {
				MainFrame.getInstance().setFullscreen2(true);
			}
		}
		SetupDialog.getInstance().getFrame().toFront();
		owner.applyButton.setEnabled(true);
		owner.skinTable.setEnabled(true);

		// Raises the dialog a second time, after the main frame's panel transition has run.
		Runnable toFrontTask = new ToFrontTask(this);
		MainFrame.getInstance().runAfterPanelTransition(new Runnable[]{toFrontTask});
	}

}
