/*
 * Static colors; the two getters pick a pair of grays by MixerUtils.isMacOsX105().
 */
package solvato;

import java.awt.Color;

public final class ThemeColors {
	
		/**
		 * Black with alpha 0, fully see-through.
		 */
		public static Color TRANSPARENT = new Color(0, 0, 0, 0);
		
		private static final Color DARK_TEXT = new Color(64, 64, 64);
		private static final Color LIGHT_TEXT = new Color(135, 135, 135);
		private static final Color DARK_BACKGROUND = new Color(81, 81, 81);
		private static final Color LIGHT_BACKGROUND = new Color(150, 150, 150);
		
		public static Color getBackgroundColor() {
			
			// When that check is true the background is (64,64,64) and the foreground
			// (135,135,135); otherwise they are (81,81,81) and (150,150,150).
			if(MixerUtils.isMacOsX105()) {
				
				return DARK_TEXT;
			}
			
			return DARK_BACKGROUND;
		}

		public static Color getForegroundColor() {
			
			if(MixerUtils.isMacOsX105()) {
				
				return LIGHT_TEXT;
			}
			
			return LIGHT_BACKGROUND;
		}
}
