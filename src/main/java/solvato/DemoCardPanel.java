/*
 * Builds the visible card of the demo dialog. It sets a language-specific background image and
 * places two image buttons on it by absolute position. The start button's listener records choice
 * 1 and the other button's listener records choice 2.
 */
package solvato;

import java.awt.Cursor;

final class DemoCardPanel extends LoadingPanel {

	private DemoDialog demo;

	DemoCardPanel(DemoDialog theOwner) {
		super();
		this.demo = theOwner;
	}

	@Override
	protected final void initContent() {
		BackgroundPanelUI cardUI = new BackgroundPanelUI();
		cardUI.
			setBackgroundImage(getClass().getResource(
					"/res/pics/main/demo_bafree_bg_"
					+ demo.language
					+ ".png"));
		demo.demoCard.setUI(cardUI);

		// A null layout means each button keeps exactly the location set below.
		demo.demoCard.setLayout(null);
		CustomButton startDemoButton = new StartDemoButton(demo);
		startDemoButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		startDemoButton.addActionListener(
				new StartDemoActionListener(demo));
		ImageButtonUI buttomUI = new ImageButtonUI();
		// demo.language is only "de" or "en", so the resource ends in b_demo_start_de.png or
		// b_demo_start_en.png.
		buttomUI.setImage(demo.getClass().getResource("/res/pics/main/b_demo_start_"
				+ demo.language + ".png"));
		// The pressed image is the same file as the normal one, so a press does not change the
		// look.
		buttomUI.setPressedImage(demo.getClass().getResource("/res/pics/main/b_demo_start_"
				+ demo.language + ".png"));
		startDemoButton.setUI(buttomUI);
		startDemoButton.setLocation(31, 99);
		demo.demoCard.add(startDemoButton);

		CustomButton bafreeButton = new BafreeDemoButton(demo);
		bafreeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		bafreeButton.addActionListener(
				new BafreeDemoActionListener(demo));
		ImageButtonUI bafreeUI = new ImageButtonUI();
		bafreeUI.setImage(demo.getClass().getResource("/res/pics/main/b_demo_bafree_"
				+ demo.language + ".png"));
		bafreeUI.setPressedImage(demo.getClass().getResource("/res/pics/main/b_demo_bafree_"
				+ demo.language + ".png"));
		bafreeButton.setUI(bafreeUI);
		// Same row as the start button (y 99), at x 250 instead of 31.
		bafreeButton.setLocation(250, 99);
		demo.demoCard.add(bafreeButton);

		System.out.println("card1.getHeight() xx= " + demo.demoCard.getSize());
	}
}
