/*
 * A Swing panel that holds a growing array of pathway nodes and an edge set whose edges name nodes
 * by index, paints them, and lets the user add, select, drag, expand, save and reopen them. Typed
 * text goes through addNode, which uses Database to turn an alternative name into an EC number or
 * a compound name into its closest match before appending a start node. Expansion hands the node
 * this panel and a filter, then shows any message it returns and repaints. The mouse handlers
 * share selected and lastX/lastY: a press sets both, and a drag moves the selection by the
 * distance from the last point. Since save writes nodes in index order and open appends them in
 * file order, edge indexes stay valid across a save and an open.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * The panel on which the nodes and edges of the explored pathway live and are drawn. Edge.from
 * and Edge.to are indexes into nodes.
 */
class seGraph extends JPanel implements MouseListener, MouseMotionListener {

    /**
     * Grows by doubling in Node; only the first Size entries count, and any entries past Size are
     * ignored.
     */
    scNode[] nodes = new scNode[16];

    /**
     * Count of used entries in nodes and the index the next node gets; open sets it back to 0
     * before reading.
     */
    int Size = 0;

    /**
     * Its edges keep node indexes, so a node's place in nodes must not change while edges point at
     * it.
     */
    EdgeSet Edges = new EdgeSet();

    /**
     * Length written for an edge of length 0.
     */
    int Unit = 1;

    /**
     * The node hit by the last press, or the one addNode found or made; null after a press on
     * empty space. It is painted highlighted, and drags move it.
     */
    scNode selected = null;

    /**
     * Counts the start nodes, which go on the left one under another.
     */
    int starts = 0;

    /**
     * The last mouse point, so each drag moves by the step since the previous event.
     */
    double lastX, lastY;

    /**
     * main puts this label and the bar below it along the bottom of the window; Status and
     * Progress write to them.
     */
    JLabel status = new JLabel(" ");

    JProgressBar progress = new JProgressBar(0, 100);

    /**
     * Registers the panel as its own mouse and motion listener, so the handlers below receive its
     * events.
     */
    public seGraph() {
	setBackground(Color.white);
	addMouseListener(this);
	addMouseMotionListener(this);
    }

    /**
     * Appends n and returns its index.
     */
    int Node(scNode n) {
	// A full array is doubled: the 17th node makes capacity 32. Capacity starts at 16, so 2 * Size
	// is never 0 here.
	if (Size >= nodes.length) {
	    scNode[] nn = new scNode[2 * Size];
	    System.arraycopy(nodes, 0, nn, 0, Size);
	    nodes = nn;
	}
	// The node gets a back reference to this panel before it is stored.
	n.graph = this;
	nodes[Size] = n;
	// Post-increment returns the slot just filled: the first node gets index 0 and Size becomes 1.
	return Size++;
    }

    /**
     * The index of the newest node with this label, -1 if none.
     */
    int hasNode(String label) {
	// Searching from the end makes the newest of several nodes with the same label win.
	for (int k = Size - 1; k >= 0; k--) {
	    if (nodes[k].Label().equals(label)) {
		return k;
	    }
	}
	return -1;
    }

    scNode nHasNode(String label) {
	int k = hasNode(label);
	return k < 0 ? null : nodes[k];
    }

    void Connect(String a, String b) {
	Connect(a, b, 0, 0);
    }

    void Connect(String a, String b, int flags) {
	Connect(a, b, flags, 0);
    }

    /**
     * Nothing is added when either label has no node.
     */
    void Connect(String a, String b, int flags, double len) {
	int ia = hasNode(a), ib = hasNode(b);
	if (ia >= 0 && ib >= 0) {
	    Edges.add(new Edge(ia, ib, len, flags));
	}
    }

    void Disconnect(String a, String b) {
	int ia = hasNode(a), ib = hasNode(b);
	// Does nothing when a label has no node or findEdge finds no edge between the two indexes.
	if (ia >= 0 && ib >= 0) {
	    Edge e = Edges.findEdge(ia, ib);
	    if (e != null) {
		Edges.remove(e);
	    }
	}
    }

    /**
     * New neighbours go to the right of a node left of the middle, else to the left; always
     * downwards.
     */
    dPoint getExpandDir(scNode n) {
	// With a width of 800 the middle is 400: a node at x 300 gets (1, 1), one at x 500 gets (-1,
	// 1).
	return new dPoint(n.x < getWidth() / 2 ? 1 : -1, 1);
    }

    /**
     * A null filter expands everything; a non-null message, such as "Blind branch.", goes to the
     * status line.
     */
    void expandNode(scNode n, Strings filter) {
	String msg = n.expandNode(this, filter);
	if (msg != null) {
	    Status(msg);
	}
	repaint();
    }

    void Progress(int percent) {
	progress.setValue(percent);
    }

    void Status(String text) {
	status.setText(text);
    }

    /**
     * Adds the start node the user typed: an EC number, an alternative enzyme name or a compound
     * name.
     */
    void addNode(String text) {
	String t = text.trim();
	// Blank or all-space input only sets a hint.
	if (t.length() == 0) {
	    Status("Type an EC number, an enzyme name or a compound name.");
	    return;
	}
	if (!Enzyme.isECnumber(t)) {
	    String ec = Database.AnSearch(t);
	    if (ec != null) {
		t = ec;
	    }
	}
	// Checked again because the name lookup may have turned the text into an EC number.
	boolean enzyme = Enzyme.isECnumber(t);
	if (enzyme) {
	    if (Database.getAbout(t) == null) {
		Status(t + " is not in the database.");
		return;
	    }
	}else {
	    // A compound is replaced by its closest indexed name, "lactate" becoming "L-lactate"; the
	    // message below reports the typed text, not the match.
	    t = Database.Compounds.getClosestMatch(t);
	    String line = Database.Compounds.getDataLine(t);
	    if (line == null) {
		Status(text.trim() + " is not in the database.");
		return;
	    }
	}
	// A label already on the panel is only selected, so typing it again adds no duplicate.
	int i = hasNode(t);
	if (i < 0) {
	    // Start nodes stack at x 100, each 3 * sf.Y below the last: the third new one goes to
	    // sf.BOY + 6 * sf.Y. starts grows only when a node is made.
	    double y = sf.BOY + starts++ * 3 * sf.Y;
	    i = Node(enzyme ? new ID_node(t, 100, y) : new CA_node(t, 100, y));
	}
	selected = nodes[i];
	repaint();
    }

    void save(File file) throws IOException {
	// One line per node in index order, then the edges; writeBytes keeps only the low byte of each
	// character.
	DataOutputStream f = new DataOutputStream(new FileOutputStream(file));
	for (int k = 0; k < Size; k++) {
	    f.writeBytes(nodes[k].toString());
	    f.write('\n');
	}
	Edges.Save(f, this);
	f.close();
    }

    void open(File file) throws IOException {
	BufferedReader f = new BufferedReader(new FileReader(file));
	// The old graph is dropped before reading, so the file replaces what was shown.
	Size = 0;
	Edges.clear();
	selected = null;
	String line;
	while ((line = f.readLine()) != null) {
	    // Any line that fromString does not read as a node is handed to Edge.fromString with this
	    // panel; nodes must come before the edges naming them.
	    scNode n = scNode.fromString(line);
	    if (n != null) {
		Node(n);
	    }else {
		Edge.fromString(line, this);
	    }
	}
	f.close();
	repaint();
    }

    void fileAction(boolean open) {
	JFileChooser ch = new JFileChooser(".");
	// The same chooser serves both commands; cancelling leaves the graph unchanged.
	int r = open ? ch.showOpenDialog(this) : ch.showSaveDialog(this);
	if (r != JFileChooser.APPROVE_OPTION) {
	    return;
	}
	try {
	    if (open) {
		open(ch.getSelectedFile());
	    }else {
		save(ch.getSelectedFile());
	    }
	}catch (IOException ex) {
	    // A failed read or write is reported on the status line rather than thrown.
	    Status(ex.getMessage());
	}
    }

    protected void paintComponent(Graphics g) {
	super.paintComponent(g);
	sf.fm = g.getFontMetrics(); // as scNode.paint does, for nodes made before any is painted
	// Edges first, so the nodes are drawn over their ends.
	for (int k = 0; k < Edges.Size; k++) {
	    Edge e = Edges.edges[k];
	    e.paint(g, nodes[e.from], nodes[e.to]);
	}
	for (int k = 0; k < Size; k++) {
	    nodes[k].paint(g, g.getFontMetrics(), this, nodes[k] == selected);
	}
    }

    /**
     * The topmost node whose painted box holds the point, or null.
     */
    scNode nodeAt(double px, double py) {
	// The last node painted lies on top, so the search runs backwards; each box is centred on the
	// node's x and y.
	for (int k = Size - 1; k >= 0; k--) {
	    scNode n = nodes[k];
	    if (Math.abs(px - n.x) <= n.width / 2
		    && Math.abs(py - n.y) <= n.height / 2) {
		return n;
	    }
	}
	return null;
    }

    /**
     * The node's popup menu: its lists, then Expand, Expand selected and Information.
     */
    myPopup popup(scNode n) {
	myPopup m = new myPopup();
	n.modifyLocalMenu(m);
	// Expand passes a null filter; Expand selected passes the items chosen in the menu's lists.
	m.add("Expand").addActionListener(e -> expandNode(n, null));
	m.add("Expand selected").addActionListener(e -> {
	    Strings s = m.getSelection();
	    // A selection of nothing is the lone "==" separator.
	    if (s.Size <= 1) {
		Status("Nothing is selected.");
	    }else {
		expandNode(n, s);
	    }
	});
	m.add("Information").addActionListener(
		e -> JOptionPane.showMessageDialog(this,
			n.getInformation(SwissReader.All), n.showLabel(),
			JOptionPane.PLAIN_MESSAGE));
	return m;
    }

    public void mousePressed(MouseEvent e) {
	// Every press replaces the selection, with null when it misses all nodes.
	selected = nodeAt(e.getX(), e.getY());
	lastX = e.getX();
	lastY = e.getY();
	// The popup trigger is checked on press and again on release, since platforms report it on
	// either.
	if (e.isPopupTrigger() && selected != null) {
	    popup(selected).show(this, e.getX(), e.getY());
	}
	repaint();
    }

    public void mouseReleased(MouseEvent e) {
	if (e.isPopupTrigger() && selected != null) {
	    popup(selected).show(this, e.getX(), e.getY());
	}
    }

    public void mouseClicked(MouseEvent e) {
	scNode n = nodeAt(e.getX(), e.getY());
	// A double click expands the node under the pointer even when it is not the selection.
	if (e.getClickCount() == 2 && n != null) {
	    expandNode(n, null);
	}
    }

    public void mouseDragged(MouseEvent e) {
	if (selected != null) {
	    // Moves by the step since the last event; with Options.fixedAfterDrag the node is also
	    // marked Fixed.
	    selected.mov(e.getX() - lastX, e.getY() - lastY);
	    if (Options.fixedAfterDrag) {
		selected.sets(scNode.Fixed);
	    }
	    repaint();
	}
	// Updated even with no selection, so a later drag does not jump.
	lastX = e.getX();
	lastY = e.getY();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }

    public static void main(String[] args) {
	// The database is opened before any name can be typed.
	Database.make();
	seGraph g = new seGraph();
	JFrame f = new JFrame("Pathways");
	JMenuBar bar = new JMenuBar();
	JMenu file = new JMenu("File");
	file.add("Open...").addActionListener(e -> g.fileAction(true));
	file.add("Save...").addActionListener(e -> g.fileAction(false));
	bar.add(file);
	f.setJMenuBar(bar);
	JTextField name = new JTextField();
	// Pressing Enter in the field adds its text as a start node.
	name.addActionListener(e -> g.addNode(name.getText()));
	JPanel bottom = new JPanel(new BorderLayout());
	bottom.add(g.status, BorderLayout.CENTER);
	bottom.add(g.progress, BorderLayout.EAST);
	f.add(name, BorderLayout.NORTH);
	f.add(g, BorderLayout.CENTER);
	f.add(bottom, BorderLayout.SOUTH);
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	f.setSize(900, 650);
	f.setVisible(true);
    }
}
