/*
 * Hosts a deck's search slider in a transparent panel whose single MigLayout cell fills and grows,
 * so the slider covers the whole area. On each look-and-feel update the panel fetches its skin
 * element from the shared SkinManager and lets ButtonConfigurer style it.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public final class BarSearchPanel extends JPanel {
  BarSearchSlider searchFader;
  private SoundPlayerPanel player;
  private SkinManager skin;
  private Logger logger = Logger.getLogger(this.getClass().getName());
  private MigLayout layout;

  public BarSearchPanel(SoundPlayerPanel player) {
    this.player = player;
    this.skin = SkinManager.getInstance();
    this.setOpaque(false);
    this.layout = new MigLayout("", "[fill,grow]", "[fill,grow]");
    this.setLayout(this.layout);
    this.searchFader = new BarSearchSlider(this.player);
    this.add(this.searchFader, "grow");
  }

  /**
   * JPanel's constructor calls updateUI before skin is assigned, so the null check skips skinning
   * on that first call.
   */
  @Override
  public final void updateUI() {
    super.updateUI();
    if (this.skin != null) {
      if (this.skin == null) {
        this.logger.warning("No skin loaded!");
      } else {
        this.logger.fine("Skinning BarSearchPanel...");
        Element e = this.skin.getElement("dualsoundplayer/soundplayer/barsearchpanel");
        ButtonConfigurer.configure(e, this);
      }
    }
  }
}
