/*
 * Holds a growable array of Node references that acts as a set by identity, and also serves as
 * each Node's neighbour list. add grows the array by step slots when it is full. remove shifts
 * later entries down and then strips the removed node from every remaining node's list. Name
 * lookups scan linearly on each node's n, and the by-name connect and disconnect calls do nothing
 * when either name is missing.
 */
import java.io.PrintStream;

class Graph {

    public static int Other = 0;
    public static int One = 1;
    public static int SimpleTree = 2;
    public static int Tree = 3;
    public static int Duant = 4;
    public static int DoubleTree = 5;
    public static int Triplet = 6;
    public static int Quadrant = 7;

    Node[] L;
    /**
     * Size counts the used slots from index 0, Top is the array length, and step is how many slots
     * each growth adds.
     */
    int step,Size,Top;

    public Graph (int capacity, int stepSize) {
	L = new Node[capacity+1];
	step = stepSize;
	Top = capacity+1;
	Size = 0;
    }

    /**
     * Copies node references, not nodes, into an array with five spare slots.
     */
    public Graph (Graph G) {
	Size = G.Size;

	L = new Node[Size+5];
	step = G.step;
	Top = Size+5;
	for (int k=0; k<Size; k++) L[k] = G.L[k];
    }

    public void Clear() {

	Size = 0;
    }

    public void Sort () {

	for (int k=0; k<Size; k++)
	    for (int l=k+1; l<Size; l++) {
		if (L[k].n.compareTo (L[l].n)>0) {
		    Node n = L[k];
		    L[k] = L[l];
		    L[l] = n;
		}
	    }
    }

    /**
     * Size rises before the check, so Size>Top means the array is full; with Top 17, the 18th node
     * makes Size 18 and the array grows to 17+step slots.
     */
    public void add (Node N) {
	if (has(N)) return;

	Size++;
	if (Size>Top) {
	    Node nL[] = new Node[Top+step];

	    for (int k=0; k<Size-1; k++) nL[k] = L[k];
	    L = nL;
	    Top += step;
	}

	L[Size-1] = N;
    }

    public void add (String _n) {
	add (new Node (_n));
    }

    /* Get method without testing for empty entries */

    public Node at (int x) throws ArrayIndexOutOfBoundsException {

	if (x>=Size) return null;

	return L[x];
    }

    public void cn (String A, String B) {//Connect Nodes by name

	Node na = getNode (A);
	Node nb = getNode (B);

	if (na ==null || nb==null) return;
	na.connect (nb,"");
    }

    public void connect (Node A, String how, Node B) {
	A.connect (B, how);
    }

    public void discn (String As, String Bs) {

	Node a = getNode (As);
	Node b = getNode (Bs);
	if (a==null || b== null) return;
	a.c.remove (b);
	b.c.remove (a);
    }

    public void dump (PrintStream f) {

	for (int k=0; k<Size; k++)
	at(k).dump(f);
    }

    public void dumpnames (PrintStream f) {
	for (int k=0; k<Size; k++)
	    f.println("    "+at(k).n);
    }

    static double estimateEnergy (int n, int e) {

    if (n<=39) return (0.01700629*e*n - 0.00598342*e*e + 0.36992507*e - 0.53078928 +
		  1.91149673*n - 0.03961984*n*n);
    else return (70.0/(1 + Math.exp (5.1347562 - 0.4427792 * n + 0.0167189*n*n - 0.000211*n*n*n) ));
    }

    Node getNode (String Id) {
	for (int k=0; k<Size; k++) {
	    if (at(k).n.equals (Id)) return at(k);
	}
	return null;
    }

    int getNodeIndex (String Id) {
	for (int k=0; k<Size; k++) {
	    if (at(k).n.equals (Id)) return k;
	}
	return -1;
    }

    /* -- do we have a node item? ---------------------------- */
    public boolean has (Node N) {

	if (Size>0) {
	    for (int k=0; k<Size; k++)
		if (L[k] == N) return true;
	    return false;
	} else return false;
    }

    /**
     * An unknown name in remove(String) arrives here as null and changes nothing.
     */
    public void remove(Node n) {
	int nn=-1;

	for (int k=0; k<Size; k++) {
	    if (L[k]==n) {
		nn = k;
		break;
	    }
	}
	if (nn<0) return;
	if (nn!=Size-1) {
	    for (int k=nn+1; k<Size; k++)
		L[k-1] = L[k];
	}
	--Size;
	for (int k=0; k<Size; k++)
	    L[k].c.remove(n);
    }

    public void remove (String n) {
	remove (getNode (n));
    }

    /**
     * Writes the slot directly, with no bounds check and no change to Size.
     */
    public void setElementAt (Node N, int p) {
	L[p] = N;
    }

    public boolean space (int x) throws ArrayIndexOutOfBoundsException {

	if (x>=Size) return true;
	return (L[x]==null);
    }
}
