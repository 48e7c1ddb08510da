/*
 * Represents an enzyme in the graph. The constructor takes the EC code from the label after any
 * '>', derives the hash from Enzyme and, when systematic names are on, reads the displayed name DE
 * and the flags from the database description. expandNode fetches the enzyme's compound list,
 * whose groups are split by "==" entries, and adds one group node per group linked to the enzyme
 * plus a compound node linked to its group. modifyLocalMenu turns the same groups into lists for
 * the popup menu.
 */
import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

/* An Enzyme node together with its properties */

class ID_node extends scNode {
    String EC,DE;
    /**
     * Zero makes hashCode fall back to the superclass value.
     */
    int hash;

    public ID_node (String l) {
	this(l,0.0,0.0);
    }

    public ID_node (String l, double x, double y) {
	super (l,x,y);

	if (l.indexOf ('>')>=0) EC = IdxReader.Label (l);
	else EC = l.trim();

	Enzyme Enz = new Enzyme (EC);
	if (Enz != null) hash = Enz.getHashCode();

	if (Options.systematicNames) {
	    Strings ef = Database.getDescription (EC);
	    // A missing description, or missing entries in it, throws NullPointerException, which
	    // resets flags to 0 and shows EC as the name; an unreadable flag number yields
	    // InvalidFlags.
	    try {
		DE = IdxReader.Label (ef.L[1]);
		try {
		    flags = Integer.parseInt (IdxReader.Label (ef.L[0]));
		} catch (NumberFormatException e) {
		    flags = Enzyme.InvalidFlags;
		}
	    } catch (NullPointerException e) {
		flags = 0;
		DE = EC;
	    }
	} else
	    DE = EC;

	if (sf.fm != null)
	    width = sf.fm.stringWidth (DE+sf.extra)+2*sf.X+Icons.Width;
    }

    /**
     * Reads DE, EC and hash in the same order toString writes them after the superclass fields.
     */
    public ID_node (StringTokenizer s) {
	super (s);
	DE = s.nextToken();
	EC = s.nextToken();
	hash = getInt(s);
    }

    /**
     * Returns a message when there is nothing to expand and null on success.
     */
    String expandNode(seGraph g, Strings filter) {

	if (graph==null) graph = g;
	String cbp = null;
	String nnn = null;
	scNode bp = null;
	int[] members;

	dPoint dir = g.getExpandDir (this);
	double nx = x+(width+sf.X)*dir.x;
	double ny = y;

	Strings abt;
	if (filter==null) abt = Database.getAbout (lbl);
	else abt = filter;


	if (abt == null || abt.Size<=0) return "Blind branch - cannot be expanded.";

	sets (dont_connect);
	String name = Label();
	int cbpi=0,kkk=0;
	members = new int[12];

	cbp = null;
	bp = null;

	/* count the members of each "=="-separated group */
	for (int mi=0,k=0; k<abt.Size; k++) {
	 // For the entries [A, ==, B, C] this gives members 1 for group 0 and 2 for group 1.
	 if (abt.L[k].endsWith("=="))
	    mi++;
	 else
	     members[mi]++;
	}

	while (abt.L[kkk].compareTo("==")==0) {
	    cbpi++;
	    kkk++;
	}

	// With shortConnect, a one-compound group links its compound straight to this node's label
	// instead of to a new group node named like "1|label".
	if (Options.shortConnect && members[cbpi]==1) {
	  cbp = name;
	  cbpi++;
	} else {
	    cbp = Integer.toString(cbpi++)+"|"+name;

	    // A negative result means no such node exists yet, so expanding again adds no duplicate
	    // group node.
	    if (g.hasNode(cbp) <0) {
		g.Node (bp=new BP_node (cbp,nx,ny));
		ny+= height+sf.X*dir.y;
		g.Connect (bp.lbl, lbl, Edge.fromCbptoEnzyme, 0.15);
	    }
	}

	initProgress (abt.Size);

	for( int k=kkk; k<abt.Size; k++) {
	    someProgress ();
	    if (abt.L[k].endsWith ("=="))  {
		if (Options.shortConnect && members[cbpi]==1) {
		  cbp=name;
		  cbpi++;
		} else {
			cbp = Integer.toString(cbpi++)+"|"+name;
			if (g.hasNode(cbp) <0) {
			    g.Node (bp=new BP_node (cbp,nx,ny));
			    ny+=height+sf.X*dir.y;
			    g.Connect (bp.lbl, lbl, Edge.fromCbptoEnzyme, 0.17);
			}
		}
	    }
	    else {
		nnn = IdxReader.Label(abt.L[k]);
		scNode nnx = g.nHasNode(nnn);
		if (nnx==null || nnx.yr(scNode.Common)) {
		    g.Node (new CA_node (nnn, nx, ny));
		    ny+=height+sf.X*dir.y;
		}
		// Any direct link to the compound is dropped so that it hangs only from its group node.
		g.Disconnect (lbl,nnn);
		System.out.println("Disconnecting "+lbl+" - "+nnn);
		g.Connect (cbp, nnn, Edge.fromCbptoCompound);
	    }
	}
	return null;
    }

    Color getColor() {
	return ID_Color;
    }

    String getDE (String EC) {
	// Keeps the text after '#' and strips trailing dots, so "a # 1.2.3." becomes "1.2.3".
	int kkk = EC.indexOf ('#');
	if (kkk >=0) EC = EC.substring(kkk+1).trim();
	while (EC.endsWith (".") ) EC = EC.substring(0,EC.length()-1).trim();

	return EC;
    }

    String getEC() { return EC; }

    ImageIcon getIcon() {
	ImageIcon Ic;

	if (EC!=null) {
	    switch (EC.charAt(0)) {
	    case '1': Ic = Icons.I1; break;
	    case '2': Ic = Icons.I2; break;    
	    case '3': Ic = Icons.I3; break;
	    case '4': Ic = Icons.I4; break;
	    case '5': Ic = Icons.I5; break;
	    case '6': Ic = Icons.I6; break;            
	    default: Ic = null;
	    }
	    return Ic;
	} else return null;
    }

    public int getId  () { return ID; }

    public JComponent getInformation (int filter) {

	Strings data = Database.getInformation (EC,filter);

	if (data != null && data.Size>0) {
	    // Each entry's first three characters pick its category, and they are replaced by that
	    // category's name followed by ':'.
	    for (int k=0; k<data.Size; k++)
		data.L[k]=SwissReader.getCategoryName (SwissReader.category(data.L[k]))+":"+data.L[k].substring(3);

	    return getScrollPane (data.L, data.Size);
	}
	else
	    return new JLabel (" No information available.", JLabel.CENTER);
    }

    ImageIcon getSecondIcon() {
	if (yr (Enzyme.DiseaseRelated))
	    return Icons.Disease;
	else
	    return null;
    }

    public int hashCode() { return hash==0?super.hashCode():hash; }

    public void modifyLocalMenu (myPopup m) {

	m.hash = hashCode();
	Strings abt = Database.getAbout (EC);
	// Falls back from EC to the raw label and then to the shown label until the database knows
	// one.
	if (abt==null) abt = Database.getAbout (lbl);
	if (abt==null) abt = Database.getAbout (showLabel());

	m.list = new JList[12];
	for (int k=0; k<12; k++) m.list[k] = null;

	int jli = 0;

	if (abt != null && abt.Size>0) {
	    initProgress (abt.Size);
	    m.add ("Substrates:");
	    String[] data = new String[2*abt.Size];
	    int w = 0;
	    for (int k=0; k<abt.Size; k++) {
		// Each "==" closes a group: its names go into a scroll pane whose list is kept in m.list.
		if (abt.L[k].compareTo("==")==0) {
		    m.add (getScrollPane (data,w));
		    m.list[jli++] = dataList;
		    w = 0;

		} else
		    data[w++] = IdxReader.Label (abt.L[k]);
	    }
	    m.add (getScrollPane (data,w));
	    m.list[jli++] = dataList;
	}
    }

    String showLabel() { return DE!=null?DE:super.showLabel(); }

    public String toString() {
	return super.toString()+'&'+DE+'&'+EC+'&'+Integer.toString(hash);
    }
}
