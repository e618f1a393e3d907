/*
 * Widget showing a clock display above its detail panel in a two-row table layout; its style menu
 * opens a ClockStyleDialog, and updateUI applies the named skin's element to the panel through
 * ButtonConfigurer when a skin name is set.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * 
 * Widget that displays a clock
 *
 */
public final class ClockWidget extends AbstractWidget {
	
	private Logger log = Logger.getLogger(getClass().getName());
	private SkinManager skinManager = SkinManager.getInstance();
	private String skinName;
	private String title = DialogResources.getInstance().getText("widgetchooser/dialogs/message[@id='clock']");
	ClockDisplay clockDisplay;
	public ClockWidget()  {

		setOpaque(false);
				
  	// TableLayout sizes: one filling column; row 0 fills the remaining height for the clock, and
  	// row 1 takes the detail panel's preferred height.
  	double size[][] = {{-1.0}, {-1.0, -2.0}};	
  	setLayout( new TableLayout (size) );
	  
	  if (clockDisplay == null) {
	  	clockDisplay = new ClockDisplay();
	  	add(clockDisplay, "0,0");
	  }
	  clockDisplay.setVisible(true);
		
		detailPanel = createDetailPanel();
		add(detailPanel,"0,1");
	}

	

	@Override
	public final String getWidgetId() {
		return "clock";
	}
	
	@Override
	public final String getName() {
		return title;
	}
	
	@Override
	public final boolean isDefaultVisible() {
		return true;
	}
	
	@Override
	public final void onShow() {
	}

	@Override
	public final void onClose() {
	}
	
  @Override
	public final void onHide() {
  }

	@Override
	public final void showStyleMenu(Point p) {
		// A new dialog is built on every call, so it always starts from the current saved style.
		ClockStyleDialog d = new ClockStyleDialog(this);
		d.showAt(p,true);
	}
	
	@Override
	public final void updateUI() {
		super.updateUI();
		// skinManager is still null if updateUI runs before this object's field initialisers have
		// run.
		if (skinManager!=null) {
			String skin = skinName;
			if(skin!=null) {
				skinName = skin;
				if(skinManager==null) {
					log.warning("No skin loaded!"); 
					return;
				}
				log.info("Skinning Clock Panel...");
				// The skin's element is looked up by name and handed to ButtonConfigurer, which
				// styles this panel from it.
				Element defaultSkin = skinManager.getElement(skin);
				ButtonConfigurer.configure(defaultSkin,this);
			}
		}
	}

}
