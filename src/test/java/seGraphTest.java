/*
 * Each test opens the database and builds a fresh 800x600 seGraph, then drives it through addNode,
 * expandNode, popup menus, synthetic mouse events, painting into an off-screen image, and save and
 * open, checking labels, edges and status texts.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import org.junit.Before;
import org.junit.Test;

/**
 * The explorer through seGraph, as main joins it (without the window).
 */
public class seGraphTest {

    seGraph g;

    @Before
    public void start() {
	Database.make();
	g = new seGraph();
	// The panel is never shown, so its size is set here; getExpandDir reads the width.
	g.setSize(800, 600);
    }

    String[] labels() {
	String[] l = new String[g.Size];
	for (int k = 0; k < g.Size; k++) {
	    l[k] = g.nodes[k].Label();
	}
	return l;
    }

    /**
     * Painting into an image runs paintComponent, which also keeps sf.fm.
     */
    void paint() {
	g.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    JMenuItem item(myPopup m, String text) {
	for (Component c : m.getComponents()) {
	    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
		return (JMenuItem) c;
	    }
	}
	// Fails with the item's text when the menu lacks it.
	throw new AssertionError(text);
    }

    @Test
    public void startOpensTheIndexesOnAnEmptyGraph() {
	assertNotNull(Database.Enzymes);
	assertNotNull(Database.Compounds);
	assertNotNull(Database.De);
	assertEquals(0, g.Size);
	assertEquals(0, g.Edges.size());
	paint();
    }

    @Test
    public void typedNamesAddStartNodes() {
	g.addNode("1.1.1.27");
	g.addNode("lactate");
	g.addNode("ADH");
	// Each typed form is resolved before its node is made: an EC number, a compound name, an
	// alternative name.
	assertArrayEquals(new String[] { "1.1.1.27", "L-lactate", "1.1.1.1" }, labels());
	assertTrue(g.nodes[0] instanceof ID_node);
	assertTrue(g.nodes[1] instanceof CA_node);
	assertEquals("Alcohol dehydrogenase", g.nodes[2].showLabel());
	assertTrue(g.nodes[1].y > g.nodes[0].y);
	// Typing an existing label selects that node and adds nothing.
	g.addNode("L-lactate");
	assertEquals(3, g.Size);
	assertSame(g.nodes[1], g.selected);
	g.addNode(" ");
	assertEquals("Type an EC number, an enzyme name or a compound name.",
		g.status.getText());
	g.addNode("water");
	// Not a compound name, so the message uses the typed text.
	assertEquals("water is not in the database.", g.status.getText());
	g.addNode("9.9.9.9");
	assertEquals("9.9.9.9 is not in the database.", g.status.getText());
	assertEquals(3, g.Size);
    }

    @Test
    public void expandingAnEnzymeGroupsItsCompounds() {
	g.addNode("1.1.1.27");
	g.expandNode(g.nodes[0], null);
	// Each group gets a dot labelled with its number and the enzyme, followed by its members.
	assertArrayEquals(new String[] { "1.1.1.27", "0|1.1.1.27", "L-lactate", "NAD+",
		"1|1.1.1.27", "pyruvate", "NADH", "H+" }, labels());
	assertTrue(g.nodes[1] instanceof BP_node);
	assertEquals(Edge.fromCbptoEnzyme, g.Edges.findEdge(1, 0).Flags);
	assertEquals(Edge.fromCbptoCompound, g.Edges.findEdge(4, 7).Flags);
	// Enzyme to two dots plus dots to five compounds: 2 + 5 = 7 edges.
	assertEquals(7, g.Edges.size());
	assertEquals(85, g.progress.getValue());
	paint();
	g.expandNode(g.nodes[1], null);
	assertEquals("Can't expand internode.", g.status.getText());
	// A label missing from the database gives the blind-branch message.
	g.nodes[7].lbl = "nothing";
	g.expandNode(g.nodes[7], null);
	assertEquals("Blind branch.", g.status.getText());
    }

    @Test
    public void aStartNodeTypedFirstIsExpandedBesideItsBox() {
	// Clears the kept metrics so the common node is painted with none.
	sf.fm = null;
	// A common compound is painted as text even before any metrics are kept.
	CA_node common = new CA_node("H2O");
	common.sets(scNode.Common);
	common.paintNode(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB).getGraphics(),
		"H2O", 40, 20, 50, 20);
	paint();
	g.addNode("1.1.1.27");
	g.expandNode(g.nodes[0], null);
	scNode e = g.nodes[0], dot = g.nodes[1];
	assertEquals("0|1.1.1.27", dot.Label());
	paint();
	// Half the painted box width: label plus "+", icon and a margin of sf.X on each side.
	int painted = sf.fm.stringWidth(e.showLabel() + "+") + scNode.Icons.Width + 2 * sf.X;
	assertTrue(dot.get_X() > e.get_X() + painted / 2);
    }

    @Test
    public void aSingleMemberFirstGroupLeavesTheNextItsOwnDot() {
	g.addNode("4.1.1.1");
	g.expandNode(g.nodes[0], null);
	// A single-member first group links its compound directly; only the second group gets a dot.
	assertArrayEquals(new String[] { "4.1.1.1", "pyruvate", "1|4.1.1.1",
		"acetaldehyde", "CO2" }, labels());
	assertNotNull(g.Edges.findEdge(0, 1));
	assertNotNull(g.Edges.findEdge(2, 3));
	assertNull(g.Edges.findEdge(0, 3));
    }

    @Test
    public void expandingACompoundExpandsEachNewEnzyme() {
	g.addNode("1.1.1.27");
	g.expandNode(g.nodes[0], null);
	g.expandNode(g.nodes[5], null);
	// 1.1.1.27 is expanded already, so only 4.1.1.1 comes, expanded in turn.
	assertEquals("4.1.1.1", g.nodes[8].Label());
	assertEquals(12, g.Size);
	// Pyruvate no longer has a direct edge to the first enzyme.
	assertNull(g.Edges.findEdge(5, 0));
	// The new enzyme took over its link to pyruvate.
	assertEquals(Edge.fromCbptoCompound, g.Edges.findEdge(8, 5).Flags);
    }

    @Test
    public void popupExpandsOnlyTheSelectedItems() {
	g.addNode("6.2.1.1");
	myPopup m = g.popup(g.nodes[0]);
	// The first item is a heading, with three substrates in the first list and no third list.
	assertEquals("Substrates:", ((JMenuItem) m.getComponent(0)).getText());
	assertEquals(3, m.list[0].getModel().getSize());
	assertNull(m.list[2]);
	// With nothing selected, no node is added.
	item(m, "Expand selected").doClick();
	assertEquals(1, g.Size);
	assertEquals("Nothing is selected.", g.status.getText());
	m.list[0].setSelectedIndex(0);
	m.list[1].setSelectedIndex(0);
	// Only the first item of each list is expanded, adding ATP and AMP.
	item(m, "Expand selected").doClick();
	assertArrayEquals(new String[] { "6.2.1.1", "ATP", "AMP" }, labels());
	item(m, "Expand").doClick();
	assertEquals(9, g.Size);
	assertNull(g.Edges.findEdge(0, 1));

	myPopup c = g.popup(g.nodes[1]);
	// A compound's popup lists the enzymes it is associated with.
	assertEquals("Associated with:", ((JMenuItem) c.getComponent(0)).getText());
	c.list[0].setSelectedIndex(0);
	item(c, "Expand selected").doClick();
	assertEquals("2.7.1.1", g.nodes[9].Label());
	assertEquals(15, g.Size);
    }

    @Test
    public void informationListsTheRecordByCategory() {
	JComponent c = new ID_node("2.7.1.1").getInformation(SwissReader.All);
	JList list = (JList) ((JScrollPane) c).getViewport().getView();
	String[] l = new String[list.getModel().getSize()];
	for (int k = 0; k < l.length; k++) {
	    l[k] = ((JMenuItem) list.getModel().getElementAt(k)).getText();
	}
	assertEquals("Name:  Hexokinase.", l[0]);
	assertEquals("Reaction:  ATP + D-hexose = ADP + D-hexose 6-phosphate.", l[1]);
	// Lines come as category name, two spaces, then the text.
	assertTrue(l[2].startsWith("Comment:  -!- D-glucose"));
	assertEquals("Related diseases:  Hexokinase deficiency.", l[3]);
	assertEquals("SwissProt:  P19367, HXK1_HUMAN;", l[4]);
	assertEquals(5, l.length);
	c = new CA_node("ATP").getInformation(SwissReader.All);
	list = (JList) ((JScrollPane) c).getViewport().getView();
	// A compound is not an EC number, so its information is the error line.
	assertEquals("ER Wrong EC number: 'ATP'",
		((JMenuItem) list.getModel().getElementAt(0)).getText());
    }

    @Test
    public void dragMovesTheSelectedNodeAndFixesIt() {
	g.addNode("ATP");
	g.addNode("ADP");
	scNode n = g.nodes[1];
	int x = (int) n.x, y = (int) n.y;
	// Pressing at the node's centre selects it.
	g.mousePressed(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	assertSame(n, g.selected);
	g.mouseDragged(new MouseEvent(g, MouseEvent.MOUSE_DRAGGED, 0, 0, x + 30, y + 40, 1, false));
	assertEquals(x + 30, n.x, 0);
	assertEquals(y + 40, n.y, 0);
	// The test expects Options.fixedAfterDrag to be on, so only the dragged node is marked Fixed.
	assertTrue(n.yr(scNode.Fixed));
	assertFalse(g.nodes[0].yr(scNode.Fixed));
	paint();
	assertTrue(n.selected());
	assertFalse(g.nodes[0].selected());
	// A press on empty space clears the selection.
	g.mousePressed(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, 0, 0, 700, 500, 1, false));
	assertNull(g.selected);
	g.mouseClicked(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, 0, x + 30, y + 40, 2, false));
	assertEquals("2.7.1.1", g.nodes[2].Label());
	assertEquals(7, g.Size);
    }

    @Test
    public void savedGraphOpensAgain() throws Exception {
	g.addNode("1.1.1.27");
	g.expandNode(g.nodes[0], null);
	g.addNode("diphosphate");
	g.nodes[2].mov(15, 25);
	File f = File.createTempFile("graph", ".txt");
	g.save(f);
	String saved = new String(Files.readAllBytes(f.toPath()));

	seGraph h = new seGraph();
	// This node must be dropped by open.
	h.Node(new scNode("old"));
	h.open(f);
	assertEquals(g.Size, h.Size);
	for (int k = 0; k < h.Size; k++) {
	    assertTrue(h.nodes[k].yr(scNode.Fixed));
	    // Reopened nodes come back Fixed; clearing the flag lets the second save match the first
	    // byte for byte.
	    h.nodes[k].clears(scNode.Fixed);
	}
	assertTrue(h.nodes[0] instanceof ID_node && h.nodes[1] instanceof BP_node
		&& h.nodes[8] instanceof CA_node);
	assertEquals("L-lactate dehydrogenase", h.nodes[0].showLabel());
	assertEquals(7, h.Edges.size());
	h.save(f);
	assertEquals(saved, new String(Files.readAllBytes(f.toPath())));
	f.delete();
    }
}
