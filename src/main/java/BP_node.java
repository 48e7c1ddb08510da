/*
 * A graph node drawn as a small filled black dot that cannot be expanded; painting it sets its
 * size to three times sf.X.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.StringTokenizer;

class BP_node extends scNode{
	public BP_node(String l, double x, double y){
		super(l, x, y);
	}

	public BP_node(StringTokenizer s){
		super(s);
	}

	String expandNode(seGraph g, Strings filter){
		return "Can't expand internode.";
	}

	public int getId(){
		return scNode.BP;
	}

	public void paintNode(Graphics g, String name, int x, int y, int width,
		int height){
		g.setColor(Color.black);
		// The dot is half of sf.X across and centred on (x, y).
		g.fillOval(x - sf.X / 4, y - sf.X / 4, sf.X / 2, sf.X / 2);
		this.width = this.height = 3*sf.X;
	}
}
