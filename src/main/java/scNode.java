/*
 * Models a graph node drawn as a rounded box: label, position and size sit in the inherited
 * rectangle fields, and state sits in a bit mask of flags. A node is built either from a label or
 * from an ampersand-separated record that fromString reads, choosing a subclass by type id;
 * toString writes the same field order back. expandNode asks the database for associated labels,
 * adds them as nodes and connects them to this one. modifyLocalMenu fills a popup with scrollable
 * lists of those associations. Progress counters are static and so shared by all nodes, and each
 * node reports through its own graph when one is set.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

class scNode extends Rectangle2D.Double {

    static Color fixedColor = Color.red.darker();

    static Color selectColor = Color.pink;

    static Color nodeColor = new Color(250, 220, 100).brighter();

    static Color CA_Color = new Color(250, 220, 100).brighter();

    static Color CA_Generic = Color.cyan.brighter();

    static Color ID_Color = Color.white;

    static aIcons Icons = new aIcons();

    String lbl;

    /**
     * Flag bits 24 to 28; yr tests them, sets sets them and clears clears them.
     */
    public static int Common = 1 << 24;

    public static int Selected = 1 << 25;

    public static int Fixed = 1 << 26;

    public static int Expanded = 1 << 27;

    public static int dont_connect = 1 << 28;

    public int flags, is = 0;

    /**
     * Type ids returned by getId and written by toString; fromString maps them to subclasses, and
     * 0 means a plain scNode.
     */
    static int ID = 1, CA = 2, BP = 4;

    double dx, dy;

    seGraph graph = null;

    /**
     * Total step count and current step of the running progress display.
     */
    static int _progress = 0, _progress_c = 0;

    JList dataList;

    /**
     * Height of one menu row, which getScrollPane uses to cap list height.
     */
    public static int menuItemHeight = new JMenuItem("A",
	    scNode.Icons.I1).getPreferredSize().height;

    public scNode(String _l) {
	// Places the node at a random point within a 20 by 20 area.
	this(_l, 20 * Math.random(), 20 * Math.random());
    }

    public scNode(String _l, double _x, double _y) {
	super();
	setText(IdxReader.Label(_l));
	x = _x;
	y = _y;
	is = getId();
    }

    /**
     * After the type id, fields are read in toString's order: flags, label, x, y, width, height;
     * missing or non-numeric values become -1 through getInt.
     */
    public scNode(StringTokenizer s) {
	super();
	flags = getInt(s);
	lbl = s.nextToken();
	x = getInt(s);
	y = getInt(s);
	width = getInt(s);
	height = getInt(s);
	is = getId();
    }

    String Label() {
	return lbl;
    }

    public void Progress(int n) {
	if (graph != null) {
	    graph.Progress(n);
	}
    }

    public void clears(int kas) {
	flags = flags & (~kas);
    }

    /**
     * Returns null on success or a message when nothing can be expanded; a non-null filter
     * replaces the database lookup.
     */
    String expandNode(seGraph g, Strings filter) {
	if (graph == null) {
	    graph = g;
	}
	dPoint dir = g.getExpandDir(this);
	// New nodes start one box width plus the margin to the side that getExpandDir picks, and stack
	// downward from this node's y.
	double nx = x + (width + sf.X) * dir.x;
	double ny = y;

	Strings abt;
	if (filter == null) {
	    abt = Database.getAbout(lbl);
	}else {
	    abt = filter;
	}
	if (abt == null || abt.Size <= 0) {
	    return "Blind branch - cannot be expanded.";
	}

	initProgress(abt.Size);
	for (int k = 0; k < abt.Size; k++) {
	    String nnn = IdxReader.Label(abt.L[k]);
	    int ni = g.hasNode(nnn);
	    // Existing nodes marked dont_connect are skipped; every other label is connected, and only
	    // absent labels are added as new nodes.
	    if (ni < 0 || !g.nodes[ni].yr(dont_connect)) {
		if (g.hasNode(nnn) < 0) {
		    g.Node(new scNode(nnn, nx, ny));
		    // Only freshly added nodes advance the position, so already present nodes leave no
		    // gap.
		    ny += height + sf.X * dir.y;
		}
		g.Connect(lbl, nnn);
	    }
	}

	sets(Expanded);
	return null;
    }

    public static scNode fromString(String x) {
	int i = 0;
	scNode n = null;

	StringTokenizer s = new StringTokenizer(x, "&\n", false);
	if (!s.nextToken().startsWith("NODE")) {
	    return null;
	}

	// the node type id selects the subclass to build
	i = getInt(s);
	if (i == 0) {
	    n = new scNode(s);
	}else if (i == ID) {
	    n = new ID_node(s);
	}else if (i == CA) {
	    n = new CA_node(s);
	}else if (i == BP) {
	    n = new BP_node(s);
	}else {
	    n = null;
	}

	if (Options.autoSetFixed && n != null) {
	    n.sets(Fixed);
	}
	return n;
    }

    Color getBackground() {
	return Color.white;
    }

    Color getColor() {
	return getBackground();
    }

    ImageIcon getIcon() {
	return Icons.I_CAg;
    }

    public int getId() {
	return 0;
    }

    public JComponent getInformation(int filter) {
	Strings data = Database.getInformation(Label(), filter);
	if (data != null) {
	    return getScrollPane(data.L, data.Size);
	}
	return new JLabel(" No information available.", SwingConstants.CENTER);
    }

    /**
     * Returns -1 when no token is left or the token is not an integer, so a stored -1 cannot be
     * told apart from a failure.
     */
    public static int getInt(StringTokenizer s) {
	try {
	    if (s.hasMoreTokens()) {
		return Integer.parseInt(s.nextToken().trim());
	    }
	}catch (NumberFormatException ex) {
	    System.out
		    .println("n.f.e. in scNode getInt: " + ex.getMessage());
	}
	return -1;
    }

    /**
     * w counts the valid entries in data; the height cap is min(w+1, 5) menu rows once font
     * metrics exist, else 100 pixels; for example w=2 caps at three rows.
     */
    public JScrollPane getScrollPane(String[] data, int w) {
	int maxdi = 100;
	int rw = w + 1;
	// Kept in dataList so modifyLocalMenu can record each list it creates.
	dataList = new JList(mkArray(data, w));
	dataList.setCellRenderer(new myListRenderer());
	JScrollPane scrollPane = new JScrollPane(dataList);

	if (rw > 5) {
	    rw = 5;
	}
	if (sf.fm != null) {
	    maxdi = menuItemHeight * rw;
	}

	Dimension di = dataList.getPreferredSize();
	if (di.height > maxdi) {
	    di.height = maxdi;
	}else {
	    // Lists under the cap get 3 pixels of padding; the horizontal scroll bar's height is added
	    // in both cases.
	    di.height += 3;
	}

	JScrollBar sb = scrollPane.getHorizontalScrollBar();
	if (sb != null) {
	    di.height += sb.getPreferredSize().height;
	}
	scrollPane.setPreferredSize(di);
	return scrollPane;
    }

    ImageIcon getSecondIcon() {
	return null;
    }

    public int get_X() {
	return (round(x));
    }

    public int get_Y() {
	return round(y);
    }

    public void initProgress(int nm) {
	_progress = nm;
	_progress_c = 0;
	Progress(0);
    }

    Object[] mkArray(String names[], int l) {

	myListMember[] s = new myListMember[l];

	for (int k = 0; k < l; k++) {
	    if (Enzyme.isECnumber(names[k])) {
		s[k] = new myListMember(new ID_node(names[k], 0, 0));
	    }else {
		s[k] = new myListMember(names[k], Icons.I_CAg);
	    }

	    if (graph != null) {
		graph.Status("Including " + names[k]);
	    }
	    someProgress();
	}
	return s;
    }

    public void modifyLocalMenu(myPopup m) {
	Strings abt = Database.getAbout(lbl);

	m.list = new JList[12];
	for (int k = 0; k < 12; k++) {
	    m.list[k] = null;
	}
	int jli = 0;

	if (abt == null || abt.Size <= 0) {
	    return;
	}

	initProgress(abt.Size);
	m.add("Associated with:");

	// "==" entries separate the groups, each shown in its own list
	String[] data = new String[2 * (abt.Size)];
	int w = 0;
	for (int k = 0; k < abt.Size; k++) {
	    if (abt.L[k].compareTo("==") == 0) {
		m.add(getScrollPane(data, w));
		m.list[jli++] = dataList;
		w = 0;
	    }else {
		data[w++] = IdxReader.Label(abt.L[k]);
	    }
	}
	m.add(getScrollPane(data, w));
	m.list[jli++] = dataList;
    }

    public void mov(double _x, double _y) {
	x += _x;
	y += _y;
    }

    public void mov(dPoint v) {
	x += v.x;
	y += v.y;
    }

    boolean overlaps(scNode n1) {
	// The other box is widened by the margin on its left and top edges only, since its right and
	// bottom edges stay where they were.
	return intersects(n1.x - sf.X, n1.y - sf.X, n1.width + sf.X, n1.height
		+ sf.X);
    }

    public void paint(Graphics g, FontMetrics fm, seGraph _graph, boolean _sel) {
	int x = get_X();
	int y = get_Y();
	if (fm != null) {
	    sf.fm = fm;
	}
	String name = showLabel();
	String sd;

	if (yr(Expanded)) {
	    sd = name + "+";
	}else {
	    sd = name;
	}

	int _width = fm.stringWidth(sd) + Icons.Width, _height = fm
		.getHeight();

	// Height is 1.2 times the font height; width adds the margin on both sides of text and icon.
	int width = _width + 2 * sf.X, height = _height * 600 / 500;

	graph = _graph;
	sets(Selected, _sel);
	paintNode(g, sd, x, y, width, height);
    }

    public void paintNode(Graphics g, String name, int x, int y, int width,
	    int height) {
	ImageIcon Ic1 = getIcon(), Ic2 = getSecondIcon();

	g.setColor(selected() ? selectColor : getColor());
	// x and y are treated as the box centre.
	g.fillRoundRect(x - width / 2, y - height / 2, width, height, sf.X,
		sf.Y);
	g.setColor(Color.black);
	// Text starts inside the left margin, shifted right by the icon width.
	g.drawString(name, x - (width - 2 * sf.X) / 2 + Icons.Width, y
		- (height - 4) / 2 + sf.fm.getAscent());

	g.setColor(Color.black);
	g.drawRoundRect(x - width / 2, y - height / 2, width, height, sf.X,
		sf.Y);

	if (Ic1 != null) {
	    Ic1.paintIcon(
		    graph,
		    g,
		    x - (width / 2 - sf.X / 2),
		    y - (height - 4) / 2 + sf.fm.getAscent()
			    - Ic1.getIconHeight());
	}

	if (Ic2 != null) {
	    Ic2.paintIcon(graph, g, x + width / 2 - Ic2.getIconWidth(), y
		    - height / 2 - Ic2.getIconHeight() / 2);
	}
    }

    // coordinates outside the short range are mapped to 0
    short round(double x) {
	// For example 12.6 gives 13 and 40000.0 gives 0.
	return ((x < -32700 || x > 32700) ? 0 : (short) Math.round(x));
    }

    public boolean selected() {
	return yr(Selected);
    }

    public void setText(String sd) {
	lbl = sd;
	if (sf.fm != null) {
	    // Text is padded with sf.extra plus the margin on each side; without font metrics a 50 by
	    // 20 default is used.
	    width = sf.fm.stringWidth(sd + sf.extra) + 2 * sf.X;
	    height = sf.fm.getHeight() * 1.2;
	}else {
	    width = 50;
	    height = 20;
	}
    }

    public void sets(int kas) {
	flags |= kas;
    }

    public void sets(int kas, boolean stat) {
	if (stat) {
	    sets(kas);
	}else {
	    clears(kas);
	}
    }

    String showLabel() {
	return lbl;
    }

    public void someProgress() {
	// Past the total the counter wraps to 0; dividing by total plus one keeps the result below 100
	// and avoids division by zero, so with 4 steps, step 2 shows 200/5 = 40.
	_progress_c++;
	if (_progress_c > _progress) {
	    _progress_c = 0;
	}
	Progress((_progress_c * 100) / (_progress + 1));
    }

    public String toString() {
	// Produces "NODE &id&flags&label&x&y&width&height" with coordinates truncated to int, which
	// fromString splits on & and newline.
	StringBuffer s = new StringBuffer("NODE ");

	s.append('&');
	s.append(is);
	s.append('&');
	s.append(flags);
	s.append('&');
	s.append(lbl);

	s.append('&');
	s.append((int) x);
	s.append('&');
	s.append((int) y);

	s.append('&');
	s.append((int) width);
	s.append('&');
	s.append((int) height);

	return s.toString();
    }

    public boolean yr(int kas) {
	return (flags & kas) != 0;
    }
}
