package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a table of columns and rows. Each column width or row height is a number
 * of pixels (&gt;= 1), a fraction of the size (0..1), FILL (-1: an equal share of what is left) or
 * PREFERRED (-2: the largest preferred size of the components in it). A component is added with
 * the constraint "col,row" or "col1,row1,col2,row2" (a span of cells).
 */
public class TableLayout implements LayoutManager2 {

	public static final double FILL = -1.0;
	public static final double PREFERRED = -2.0;

	private final double[][] sizes;
	private final Map<Component, int[]> cells = new HashMap<Component, int[]>();
	private int hGap;
	private int vGap;

	/**
	 * @param sizes {column sizes, row sizes}
	 */
	public TableLayout(double[][] sizes) {
		this.sizes = new double[][] {sizes[0].clone(), sizes[1].clone()};
	}

	public void setHGap(int gap) {
		hGap = gap;
	}

	public void setVGap(int gap) {
		vGap = gap;
	}

	public void setGap(int gap) {
		hGap = gap;
		vGap = gap;
	}

	public void addLayoutComponent(Component component, Object constraints) {
		String[] parts = String.valueOf(constraints).split(",");
		int[] cell = new int[4];
		int n = 0;
		for (String part : parts) {
			part = part.trim();
			if (n < 4 && part.matches("\\d+")) {
				cell[n++] = Integer.parseInt(part);
			}
		}
		if (n < 4) {
			cell[2] = cell[0];
			cell[3] = cell[1];
		}
		cells.put(component, cell);
	}

	public void addLayoutComponent(String name, Component component) {
		addLayoutComponent(component, name);
	}

	public void removeLayoutComponent(Component component) {
		cells.remove(component);
	}

	/** The widths (axis 0) or heights (axis 1) of the columns or rows for the available size. */
	private int[] extents(Container parent, int axis, int available, boolean preferredOnly) {
		double[] spec = sizes[axis];
		int gap = axis == 0 ? hGap : vGap;
		int[] result = new int[spec.length];
		int used = gap * Math.max(0, spec.length - 1);
		int fills = 0;
		for (int i = 0; i < spec.length; i++) {
			if (spec[i] >= 1.0) {
				result[i] = (int) spec[i];
			} else if (spec[i] == PREFERRED || spec[i] == FILL && preferredOnly) {
				// in the preferred size a FILL column or row is as wide or high as its components want
				for (Map.Entry<Component, int[]> entry : cells.entrySet()) {
					int[] cell = entry.getValue();
					if (entry.getKey().isVisible() && cell[axis] == i && cell[axis + 2] == i) {
						Dimension d = entry.getKey().getPreferredSize();
						result[i] = Math.max(result[i], axis == 0 ? d.width : d.height);
					}
				}
			} else if (spec[i] > 0.0 && !preferredOnly) {
				result[i] = (int) (spec[i] * available);
			} else if (spec[i] == FILL) {
				fills++;
				continue;
			}
			used += result[i];
		}
		if (fills > 0 && !preferredOnly) {
			int share = Math.max(0, available - used) / fills;
			for (int i = 0; i < spec.length; i++) {
				if (spec[i] == FILL) {
					result[i] = share;
				}
			}
		}
		return result;
	}

	private Dimension size(Container parent) {
		Insets insets = parent.getInsets();
		int width = insets.left + insets.right;
		int height = insets.top + insets.bottom;
		int[] columns = extents(parent, 0, 0, true);
		int[] rows = extents(parent, 1, 0, true);
		for (int column : columns) {
			width += column;
		}
		for (int row : rows) {
			height += row;
		}
		width += hGap * Math.max(0, columns.length - 1);
		height += vGap * Math.max(0, rows.length - 1);
		return new Dimension(width, height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int[] columns = extents(parent, 0, parent.getWidth() - insets.left - insets.right, false);
		int[] rows = extents(parent, 1, parent.getHeight() - insets.top - insets.bottom, false);
		for (Map.Entry<Component, int[]> entry : cells.entrySet()) {
			int[] cell = entry.getValue();
			if (cell[2] >= columns.length || cell[3] >= rows.length) {
				continue;
			}
			int x = insets.left + offset(columns, cell[0], hGap);
			int y = insets.top + offset(rows, cell[1], vGap);
			int width = offset(columns, cell[2] + 1, hGap) - hGap - offset(columns, cell[0], hGap);
			int height = offset(rows, cell[3] + 1, vGap) - vGap - offset(rows, cell[1], vGap);
			entry.getKey().setBounds(x, y, Math.max(0, width), Math.max(0, height));
		}
	}

	private static int offset(int[] extents, int index, int gap) {
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset += extents[i] + gap;
		}
		return offset;
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
