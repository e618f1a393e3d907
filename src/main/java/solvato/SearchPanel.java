/*
 * Panel placing the owner's four search controls in a two-column MigLayout, with each control's
 * own constraints deciding where it sits, and applying the search panel skin.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class SearchPanel extends JPanel {
	private MigLayout migLayout;
	private SkinManager skinManager;

	public SearchPanel(SoundPlayerPanel soundplayerpanel) {
		skinManager = SkinManager.getInstance();
		setOpaque(false);
		migLayout = new MigLayout("", "[fill,grow]2:2:4[fill,grow]", "[]2::[]");
		setLayout(migLayout);
		add(soundplayerpanel.searchTopLeftControl, soundplayerpanel.searchTopLeftControl.getComponentparams());
		add(soundplayerpanel.searchTopRightControl, soundplayerpanel.searchTopRightControl.getComponentparams());
		add(soundplayerpanel.searchBottomLeftControl, soundplayerpanel.searchBottomLeftControl.getComponentparams());
		add(soundplayerpanel.searchBottomRightControl, soundplayerpanel.searchBottomRightControl.getComponentparams());
		// Unlike the JPanel constructor's earlier call, this one runs after skinManager is set, so
		// the skin is applied during construction.
		updateUI();
	}

	public final void updateUI() {
		if (skinManager == null) {
			return;
		} else {
			org.jdom.Element element = skinManager
					.getSkinElement("dualsoundplayer/soundplayer/searchpanel");
			WidgetBuilder.applySkin(element, this);
			return;
		}
	}

}
