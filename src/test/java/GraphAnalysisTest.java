/*
 * Builds small graphs through Graph, wraps them in adjMatrix and agrMatrix, and checks path
 * counts, bridge detection, splitting into pieces, printed dumps and ring orders. Most cases use
 * two triangles whose only bridge is C-D. Random graphs from Graj and the editing methods of Graph
 * are checked as well.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * The graph analysis on two triangles A-B-C and D-E-F joined by the bridge C-D.
 */
public class GraphAnalysisTest {

    /**
     * Links are written "X-Y": the first character and everything from index 2 on, so the left
     * name must be one character.
     */
    static Graph graph(String nodes, String links) {
	Graph G = new Graph(2, 2);
	for (String n : nodes.split(" ")) {
	    G.add(n);
	}
	for (String l : links.split(" ")) {
	    G.cn(l.substring(0, 1), l.substring(2));
	}
	return G;
    }

    static Graph twoTriangles() {
	return graph("A B C D E F", "A-B B-C C-A C-D D-E E-F F-D");
    }

    /**
     * The matrix orders nodes its own way, as the dump header C D A B E F shows, so indexes are
     * looked up by name.
     */
    static int at(adjMatrix m, String name) {
	return m.Scale.getNodeIndex(name);
    }

    /**
     * Sorting the ring and comparing it with 0..Size-1 fails on any repeated or missing node.
     */
    static void assertRingHoldsEachNodeOnce(adjMatrix m) {
	int[] ring = m.getRing();
	int[] sorted = Arrays.copyOf(ring, ring.length);
	Arrays.sort(sorted);
	int[] all = new int[m.Size];
	for (int k = 0; k < m.Size; k++) {
	    all[k] = k;
	}
	assertArrayEquals(Arrays.toString(ring), all, sorted);
    }

    static String print(adjMatrix m, boolean x) {
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	if (x) {
	    m.xdump(new PrintStream(b));
	}else {
	    m.dumpSplits(new PrintStream(b));
	}
	return b.toString();
    }

    @Test
    public void adjacencyMatrixFindsPathsBridgesAndPieces() {
	adjMatrix m = new adjMatrix(twoTriangles());
	int a = at(m, "A"), b = at(m, "B"), c = at(m, "C"), d = at(m, "D"), f = at(m, "F");
	adjMatrix ways = m.longways();
	assertEquals(1, ways.M[a][b]);
	// A to F takes three links, A-C-D-F.
	assertEquals(3, ways.M[a][f]);
	assertEquals(0, ways.M[a][a]);
	// Squaring counts walks of two links: A-B-A and A-C-A give 2.
	assertEquals(2, m.multiply(m).M[a][a]);
	adjMatrix two = new adjMatrix(m.Scale);
	two.x_multiply(m);
	assertEquals(1, two.M[a][d]);
	assertEquals(0, two.M[a][f]);
	assertTrue(m.through());
	assertEquals("C", m.nodeName(m.Central()));
	// Only the bridge C-D counts; a triangle side and the unlinked pair A, F do not.
	assertTrue(m.isTik(c, d));
	assertFalse(m.isTik(a, b));
	assertFalse(m.isTik(a, f));

	String x = print(m, true);
	assertTrue(x.startsWith("C  D  A  B  E  F  \n0  1! 1  1  0  0     C\n"));
	// Splitting on "!" with limit -1 gives one more piece than there are marks, so this counts
	// exactly two.
	assertEquals(2, x.split("!", -1).length - 1);
	assertTrue(x.contains("Through.\nCentral node C\n"));

	// Cutting at the bridge leaves two pieces of three nodes each, with no bridge inside the
	// first.
	assertEquals(2, m.Split());
	assertEquals(3, m.Splitted[0].Size);
	assertEquals(3, m.Splitted[1].Size);
	assertFalse(m.Splitted[0].isTik(0, 1));
	assertRingHoldsEachNodeOnce(m);

	// Each piece printed by dumpSplits starts with its own header of names.
	assertTrue(print(m, false).startsWith("Components:\n\nC  A  B  \n0  1  1     C\n"));
	assertTrue(print(m, false).contains("______\nD  E  F  \n"));

	assertEquals(2, m.makeTree());
	assertTrue(m.through());
	assertEquals(1, m.M[c][d]);
	// Six nodes in a tree have five links, each stored in both directions, giving 10 ones; C-D is
	// still among them.
	assertEquals(10, Arrays.stream(m.M).flatMapToInt(Arrays::stream).sum());

	// The search is cut short here; the ring keeps the longest path, C-E-B-A, so F and D are the
	// only nodes appended without a link.
	adjMatrix k = new adjMatrix(graph("A B C D E F", "A-B B-C B-D B-E C-E"));
	int[] ring = k.getRing();
	int gaps = 0;
	// Counts neighbouring ring entries that are not linked.
	for (int q = 1; q < ring.length; q++) {
	    gaps += k.M[ring[q - 1]][ring[q]] == 0 ? 1 : 0;
	}
	assertEquals(2, gaps);

	Graph broken = twoTriangles();
	broken.discn("C", "D");
	// Without C-D the two triangles no longer reach each other.
	assertFalse(new adjMatrix(broken).through());
    }

    @Test
    public void segmentMatrixLinksTheBridgeFreePieces() {
	// The two bridge-free pieces become two entries joined by one link.
	agrMatrix s = new agrMatrix(twoTriangles());
	assertEquals(2, s.Size);
	assertEquals(1, s.M[0][1]);
	assertEquals(1, s.adj_longways().M[1][0]);
	assertEquals("CD", s.nodeName(0) + s.nodeName(1));

	Graph lone = twoTriangles();
	lone.add("G");
	// The unlinked G adds a third entry, named "$" and placed first.
	agrMatrix t = new agrMatrix(lone);
	assertEquals(3, t.Size);
	assertEquals("$CD", t.nodeName(0) + t.nodeName(1) + t.nodeName(2));
	assertEquals(0, t.adj_longways().M[0][2]);
	assertEquals(1, t.adj_longways().M[1][2]);
    }

    @Test
    public void randomGraphIsConnectedAndTraced() {
	// Twenty random graphs, each connected, of nj.nn nodes and with a full ring.
	for (int k = 0; k < 20; k++) {
	    Graj j = new Graj();
	    j.am_main();
	    adjMatrix m = new adjMatrix(j.Export);
	    assertTrue(m.through());
	    assertEquals(j.nn, j.Export.Size);
	    assertRingHoldsEachNodeOnce(m);
	}
	Graj j = new Graj();
	Node last = j.graf.at(j.graf.Size - 1);
	// Each trace appends a node linked to the previous last node.
	j.trace("t1");
	j.trace("t2");
	assertEquals("t2", j.graf.at(j.graf.Size - 1).n);
	assertTrue(j.graf.getNode("t1").connected(last));
	assertTrue(j.graf.getNode("t2").connected(j.graf.getNode("t1")));
    }

    @Test
    public void graphKeepsNodesAndLinks() {
	Graph G = twoTriangles();
	Node a = G.getNode("A");
	// Adding A again changes neither the count nor its links.
	G.add(a);
	assertEquals(6, G.Size);
	assertTrue(G.getNode("C").connected(a));
	G.discn("A", "C");
	assertFalse(a.connected(G.getNode("C")));
	assertFalse(G.getNode("C").connected(a));
	G.connect(a, "", G.getNode("E"));
	assertTrue(G.getNode("E").connected(a));
	G.remove("B");
	assertNull(G.getNode("B"));
	// Removing B moves F from index 5 to 4.
	assertEquals(4, G.getNodeIndex("F"));
	assertEquals(1, a.c.Size);
	G.add("0");
	G.Sort();
	assertEquals("0", G.at(0).n);
	// Six nodes remain, so index 6 is past the end.
	assertNull(G.at(6));

	assertEquals(20.24043718, Graph.estimateEnergy(10, 12), 1e-6);
	assertEquals(23.6974717, Graph.estimateEnergy(40, 12), 1e-6);
    }
}
