/*
 * Growable string list that mirrors Graph: add grows by step slots and ignores duplicates by
 * content, at returns null past Size, and remove shifts later entries down. An optional hashCode
 * derived from Enzyme replaces the identity hash when it is non-zero.
 */
import java.io.PrintStream;

class Strings {

    String[] L;
    int step,Size,Top;
    public int hashCode = 0;    
    public int flags = 0;
    
    public Strings (int capacity, int stepSize) {
	L = new String[capacity+1];
	step = stepSize;
	Top = capacity+1;
	Size = 0;
    }

    /**
     * Stores the hash that Enzyme derives from the given text.
     */
    public Strings (int capacity, int stepSize, String hash) {
        this (capacity, stepSize);
        hashCode = new Enzyme (hash).getHashCode();

    }


    public Strings (Strings G) {
	Size = G.Size;
	L = new String[Size+5];
	step = G.step;
	Top = Size+5;
	for (int k=0; k<Size; k++) L[k] = G.L[k];

        // The copy starts with hashCode and flags at 0.
        hashCode = 0;
    }

    public void Clear() { Size = 0; }

    public void Sort () {
	for (int k=0; k<Size; k++)
	    for (int l=k+1; l<Size; l++) {
		// Sorts ascending by compareTo in place, swapping pairs over O(n²) comparisons.
		if (L[k].compareTo (L[l])>0) {
		    String n = L[k];
		    L[k] = L[l];
		    L[l] = n;
		}
	    }
    }


    public void add (String N) {
	// has compares content, so equal strings are stored only once.
	if (has(N)) return;

	Size++;
	if (Size>Top) {
	    String nL[] = new String[Top+step];

	    for (int k=0; k<Size-1; k++) nL[k] = L[k];
	    L = nL;
	    Top += step;
	}

	L[Size-1] = N;
    }


    /* Get method without testing for empty entries */

    public String at (int x) throws ArrayIndexOutOfBoundsException {
	if (x>=Size) return null;
	return L[x];
    }


    public void dump (PrintStream f) {

	for (int k=0; k<Size; k++)
	    f.println(at(k));
    }


    String getNode (String Id) {
	for (int k=0; k<Size; k++) {
	    if (at(k).equals (Id)) return at(k);
	}
	return null;
    }

    int getNodeIndex (String Id) {
	for (int k=0; k<Size; k++) {
	    if (at(k).equals (Id)) return k;
	}
	return -1;
    }


    public boolean has (String N) {
	if (Size>0) {
	    for (int k=0; k<Size; k++)
		if (L[k].compareTo (N)==0) return true;
	    return false;
	} else return false;
    }

    public int hashCode() { return hashCode==0?super.hashCode():hashCode; }    

    public int indexOf (String N) {
	if (Size>0) {
	    for (int k=0; k<Size; k++)
		if (L[k].compareTo (N)==0) return k;
	    return -1;
	} else return -1;
    }

    /**
     * Matches by reference with ==, unlike has and indexOf, so an equal but distinct string is not
     * removed.
     */
    public void remove (String n) {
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
    }

    public void setElementAt (String N, int p) {
	L[p] = N;
    }

    /**
     * True past Size or where setElementAt left a null.
     */
    public boolean space (int x) throws ArrayIndexOutOfBoundsException {

	if (x>=Size) return true;
	return (L[x]==null);
    }
}
