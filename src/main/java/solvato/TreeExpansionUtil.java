package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeExpansionUtil {

	private static Logger logger = Logger.getLogger(TreeExpansionUtil.class.getName());

	/**
	 * Get a string with comma separated numbers. The numbers are indexes of expanded rows
	 * in the JTree <code>tree</code>.
	 * @return A comma-separated sorted list of indexes.
	 */
		public static String getExpandedRows(final JTree tree) {
			// get a check for NullPointerException
			if (tree == null || tree.getModel() == null || tree.getModel().
					getRoot() == null) {
				// An empty string means there is nothing to restore, and setExpandedRows then
				// expands nothing.
				return "";
			}

			String expandedRows = "";
			int rowCount = 0;

			// retrieve a list of expanded descendants
			Enumeration<TreePath> e = tree.getExpandedDescendants(new
					TreePath(tree.getModel().getRoot()));

			// null means there are no expanded rows
			if (e == null) {
				return "";
			}

			// I need a sorted list.
			ArrayList<Integer> list = new ArrayList<Integer>();

			// put the rows in the array list
			while (e.hasMoreElements()) {
				TreePath path = e.nextElement();
				// getRowForPath gives -1 for a path that is not visible, such as one under a
				// collapsed ancestor.
				rowCount = tree.getRowForPath(path);
				list.add(Integer.valueOf(rowCount));
			}

			// sort it
			Collections.sort(list);

			// build the string to be returned
			for (Integer integer : list) {
				rowCount = integer.intValue();
				// The -1 entries are dropped, so only visible rows are listed, for example
				// "0,3,7".
				if (rowCount >= 0) {
					expandedRows += rowCount + ",";
				}
			}

			// comma must be removed
			if (expandedRows.endsWith(",")) {
				expandedRows = expandedRows.substring(0, expandedRows.length() - 1);
			}

			return expandedRows;
		}

		/**
		 * Set the JTree <code>tree</code> to expand the rows, which are indexes in
		 * the <code>rows</code> string. The numbers in the <code>rows</code> string must
		 * be comma separated.
		 */
		public static void setExpandedRows(final JTree tree, final String rows) {
			// get a check for NullPointerException
			if (tree == null || rows == null) {
				return;
			}

			int row = 0;

			// tokenize the string
			StringTokenizer tokenizer = new StringTokenizer(rows, ",");

			// parse it
			while (tokenizer.hasMoreTokens()) {
				// Rows are expanded in string order, which is ascending when the string comes from
				// getExpandedRows. expandRow ignores out-of-range rows.
				String r = tokenizer.nextToken();

				try {
					row = Integer.parseInt(r);
				} catch (NumberFormatException ex) {
					// A non-numeric token is logged and skipped, and the remaining rows are still
					// expanded.
					logger.log(Level.WARNING, "", ex);
					continue;
				}

				// expand the row
				tree.expandRow(row);
			}
		}
}
