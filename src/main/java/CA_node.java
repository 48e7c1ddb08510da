/*
 * A compound node in the graph: it takes its flags from the index, draws common compounds as bare
 * text, and on expansion adds and links an enzyme node for each index entry. The index is read
 * during construction only when Options.getFlags is set. A node rebuilt from a token stream takes
 * its shown text from the next token, which matches the '&'-joined form that toString writes.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

class CA_node extends scNode{
	String DE;

	public CA_node(String l){
		this(l, 0, 0);
	}

	public CA_node(String l, double x, double y){
		super(l, x, y);
		if (Options.getFlags){
			// The compound index opens on first use; a label it lacks keeps flags 0.
			Strings a = Database.getAbout(this);
			flags = (a == null) ? 0 : a.flags;
			// An entry with more than Options.treatAsCommonLimit items marks the compound Common,
			// so it is painted as plain text.
			if (a != null && a.Size > Options.treatAsCommonLimit)
				flags |= scNode.Common;
		}
		// For generic compounds the shown text drops the first word, up to the first space; a label
		// without a space is shown whole.
		if (yr(Compound.Generic))
			DE = lbl.substring(lbl.indexOf(" ") + 1).trim();
		else
			DE = lbl;
	}

	public CA_node(StringTokenizer s){
		super(s);
		DE = s.nextToken();
	}

	String expandNode(seGraph g, Strings filter){
		dPoint dir = g.getExpandDir(this);
		ID_node idn = null;
		// New nodes start one width plus sf.X away along the expand direction, and each added node
		// moves ny on by height plus sf.X times dir.y.
		double nx = x + (width + sf.X) * dir.x;
		double ny = y;
		Strings abt;
		// A filter from the caller replaces the database lookup, so only its entries are expanded.
		if (filter == null)
			abt = Database.getAbout(lbl);
		else
			abt = filter;
		if ((abt == null) || (abt.Size <= 0))
			return "Blind branch.";
		initProgress(abt.Size);
		for (int k = 0; k < abt.Size; k++){
			someProgress();
			String nnn = IdxReader.Label(abt.L[k]);
			if (nnn.compareTo("==") != 0){
				int ni = g.hasNode(nnn);
				// An existing node flagged dont_connect is left unlinked; any other label is
				// linked, and only labels not yet in the graph get a new node.
				if ((ni < 0) || (!g.nodes[ni].
					yr(scNode.dont_connect))){
					if (g.hasNode(nnn) < 0){
						g.Node(idn = new ID_node(nnn, nx, ny));
						ny += height + sf.X * dir.y;
					}
					g.Connect(lbl, nnn, Edge.fromCompoundToEnzyme);
					// idn is reset after each auto-expansion, so a later label that is already
					// present does not expand the same new node again.
					if (Options.autoExpandEnzymes
						&& (idn != null)){
						g.expandNode(idn, null);
						idn = null;
					}
				}
			}
		}
		return null;
	}

	Color getColor(){
		return CA_Color;
	}

	public int getId(){
		return scNode.CA;
	}

	ImageIcon getSecondIcon(){
		if (yr(Compound.Generic))
			return scNode.Icons.Generic;
		else
			return null;
	}

	public void paintNode(Graphics g, String name, int x, int y, int width,
		int height){
		if (!yr(scNode.Common))
			super.paintNode(g, name, x, y, width, height);
		else{
			// When font metrics are known, the box fits the text; otherwise the given width and
			// height are used.
			if (sf.fm != null){
				width = sf.fm.stringWidth(name);
				height = sf.fm.getHeight();
			}
			g.setColor(getBackground());
			g.fillRect(x - (width / 2), y - (height / 2), width, height);
			g.setColor(Color.black);
			g.drawString(name, x - width / 2, y - height / 2
				+ g.getFontMetrics().getAscent());
		}
	}

	String showLabel(){
		return DE;
	}

	public String toString(){
		return super.toString() + '&' + DE;
	}
}
