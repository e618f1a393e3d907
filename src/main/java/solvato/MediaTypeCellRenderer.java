/*
 * Draws a media-type cell as an icon: an Integer value of 1 gets the video icon, any other Integer
 * the audio icon. Both icons are loaded once for the class from the classpath.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MediaTypeCellRenderer extends DefaultTableCellRenderer
{

	private static ImageIcon videoIcon = new ImageIcon(
			MediaTypeCellRenderer.class
			.getResource("/res/pics/widgets/filearchive/video_category.png"));

	private static ImageIcon audioIcon = new ImageIcon(
			MediaTypeCellRenderer.class
			.getResource("/res/pics/widgets/filearchive/audio_category.png"));;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent
	 * (javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Null and non-Integer values return the renderer without setting an icon, so the icon of
		// an earlier cell stays.
		if (value == null) return this;
		
		//the value is the media type, 1 marks a video
		if (value instanceof Integer){
			int v = ((Integer)value).intValue();
			if (v == 1) {
				setIcon(videoIcon);
			}
			else {
				setIcon(audioIcon);
			}
		}
		
		return this;
	}

}
