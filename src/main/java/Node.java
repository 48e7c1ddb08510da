/*
 * Named vertex whose neighbours live in its own Graph; connect adds each node to the other's list,
 * and a null name leaves no list.
 */
import java.io.PrintStream;

class Node {

    public String n;
    public Graph c;


    public Node   (String _n) {
	n=_n;
	if (n!=null)
	    c= new Graph (16,20);
	else c = null;
    }

    public void connect (Node B, String how) {
	c.add (B);
	B.c.add (this);
    }

    public boolean connected (Node B) {
	if (c.has(B)) return true;
	else return false;
    }

    public void dump (PrintStream f) {
	f.println (n+":");
	c.dumpnames (f);
    }
}
