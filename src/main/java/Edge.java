/*
 * A graph edge between two node indexes, with a length and bit flags that choose how it is drawn
 * and whether it is saved. toString writes it as 'EDGE &flags&from&to&len', and fromString parses
 * such a line back into the graph's edge set. Its hash combines from and to so that EdgeSet can
 * find it. Painting draws a line coloured by edge type, and some types add an open arrowhead or a
 * filled triangle at the midpoint.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.StringTokenizer;

class Edge{
	public static int fromCbptoCompound = 0x1;
	public static int fromCbptoEnzyme = 0x2;
	public static int fromCompoundToEnzyme = 0x4;
	/**
	 * Kvazi edges are neither painted nor saved by EdgeSet.Save.
	 */
	public static int Kvazi = 0x100;
	int from;
	int to;
	int Flags;
	double len;

	public Edge(){
		this(-1, -1, -1);
	}

	public Edge(int _from, int _to, double _len){
		this(_from, _to, _len, 0);
	}

	public Edge(int _from, int _to, double _len, int _flags){
		Flags = _flags;
		from = _from;
		to = _to;
		// The length is truncated to a whole number, though it is stored as a double.
		len = (int)_len;
	}

	public void accept(Edge e){
		from = e.from;
		to = e.to;
		len = e.len;
		Flags = e.Flags;
	}

	void arrow(Graphics g, scNode n1, scNode n2, int gap){
		int x = (int)(n1.x + n2.x) / 2;
		int y = (int)(n1.y + n2.y) / 2;
		double arrs = 1.2;
		double xf = n1.x;
		double yf = n1.y;
		double xt = n2.x;
		double yt = n2.y;
		double hhh = sf.X * arrs *.5;
		double lll = sf.X * arrs;
		int[] tx = new int[3];
		int[] ty = new int[3];
		double rx = xt - xf;
		double ry = yt - yf;
		// Nodes at the same point make r zero, so sina and cosa become NaN and the int casts below
		// yield 0.
		double r = Math.sqrt(rx * rx + ry * ry);
		double sina = rx / r;
		double cosa = ry / r;
		// The apex lies lll back from the midpoint toward n1, and the barbs lie hhh to either side
		// across the edge; with sf.X = 10, lll is 12 and hhh is 6.
		int dy = (int)(hhh * sina);
		int dx = (int)(hhh * cosa);
		int ddx = (int)(lll * sina);
		int ddy = (int)(lll * cosa);
		tx[0] = x - ddx;
		ty[0] = y - ddy;
		tx[1] = x - dx;
		ty[1] = y + dy;
		tx[2] = x + dx;
		ty[2] = y - dy;
		g.drawLine(tx[0], ty[0], tx[1], ty[1]);
		g.drawLine(tx[0], ty[0], tx[2], ty[2]);
	}

	public static void fromString(String x, seGraph g){
		// Any missing or non-numeric field becomes -1 through getInt.
		StringTokenizer s = new StringTokenizer(x, "&\n", false);
		if (!s.nextToken().startsWith("EDGE"))
			return;
		int flags = getInt(s);
		int s_from = getInt(s);
		int s_to = getInt(s);
		int len = getInt(s);
		g.Edges.add(new Edge(s_from, s_to, len, flags));
	}

	public int getHashCode(){
		return getHashCode(this);
	}

	public static int getHashCode(int from, int to){
		final int m = 32000;
		// For example, from 5 and to 2 give 5 + 32000 * 2 = 64005.
		long hc = from + m * to;
		if (hc > Integer.MAX_VALUE)
			hc = hc % Integer.MAX_VALUE;
		return (int)hc;
	}

	public static int getHashCode(Edge ex){
		return getHashCode(ex.from, ex.to);
	}

	public static int getInt(StringTokenizer s){
		String x = null;
		try{
			if (s.hasMoreTokens()){
				return Integer.parseInt(x = s.nextToken().trim());
			}
		}
		catch (NumberFormatException e){
			System.out.println("n.f.e. in Edge getInt '" + x + "'");
		}
		return -1;
	}

	public int hashCode(){
		return getHashCode(from, to);
	}

	void line(Graphics g, scNode n1, scNode n2){
		g.drawLine((int)n1.x, (int)n1.y, (int)n2.x, (int)n2.y);
	}

	public void paint(Graphics g, scNode n1, scNode n2){
		if (yr(Kvazi))
			return;
		// A fromCbptoCompound edge gets a dark green arrowhead and a fromCbptoEnzyme edge a blue
		// filled triangle; every other edge that is not Kvazi is drawn as a plain dark red line.
		if (yr(fromCbptoCompound)){
			g.setColor(Color.green.darker().darker());
			arrow(g, n1, n2, sf.X);
		}
		else if (yr(fromCbptoEnzyme)){
			g.setColor(Color.blue.darker());
			substrate(g, n1, n2, sf.X);
		}
		else
			g.setColor(Color.red.darker());
		line(g, n1, n2);
	}

	/**
	 * The parameter names are swapped compared with arrow, so the filled triangle's apex points
	 * toward the caller's second node, opposite to arrow's apex.
	 */
	void substrate(Graphics g, scNode n2, scNode n1, int gap){
		int x = (int)(n1.x + n2.x) / 2;
		int y = (int)(n1.y + n2.y) / 2;
		double arrs = 1.2;
		double xf = n1.x;
		double yf = n1.y;
		double xt = n2.x;
		double yt = n2.y;
		double hhh = sf.X * arrs *.5;
		double lll = sf.X * arrs;
		int[] tx = new int[3];
		int[] ty = new int[3];
		double rx = xt - xf;
		double ry = yt - yf;
		double r = Math.sqrt(rx * rx + ry * ry);
		double sina = rx / r;
		double cosa = ry / r;
		int dy = (int)(hhh * sina);
		int dx = (int)(hhh * cosa);
		int ddx = (int)(lll * sina);
		int ddy = (int)(lll * cosa);
		tx[0] = x - ddx;
		ty[0] = y - ddy;
		tx[1] = x - dx;
		ty[1] = y + dy;
		tx[2] = x + dx;
		ty[2] = y - dy;
		g.fillPolygon(tx, ty, 3);
	}

	public String toString(seGraph g){
		int ilen = (int)len;
		// A length of zero or less is saved as the graph's Unit.
		if (ilen <= 0)
			ilen = g.Unit;
		return "EDGE &" + Flags + "&" + from + "&" + to + "&" + ilen;
	}

	boolean yr(int flag){
		return (Flags & flag) != 0;
	}
}
