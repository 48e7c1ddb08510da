/*
 * Looks up lines in a text resource sorted case-insensitively by the key before '&', without
 * loading the whole resource. The constructor measures the resource length, and getDataLine and
 * getClosestMatch binary-search byte offsets, reopening or skipping the stream and realigning to
 * the next whole line. getAbout splits a found line's '|' fields into a Strings list, each tagged
 * with mark and '>'. The readers record the bytes they consume in num_skipped, which the searches
 * use to track the stream position, so one reader cannot serve overlapping searches.
 */
import java.io.IOException;
import java.io.InputStream;

public class IdxReader {

    public String file;
    public String mark = "?";
    public InputStream f;
    int length = 0;
    /**
     * Returned at end of stream; the searches test it by reference, so only this object counts as
     * the end.
     */
    static String end = "Z.Z.Z.Z&Z&Z";
    int num_skipped = 0;

    public IdxReader (String _file, String _mark) throws IOException {
	file = _file;
	mark = _mark;

	f = this.getClass().getResourceAsStream (file);

	/* determine the resource length by skipping in ever finer steps */
	length = 0;
	while (f.available() >0) {
	    f.skip (10000);
	    length +=10000;
	}
	// Each pass overshoots by one step and backs off one; assuming available() reports all
	// remaining bytes, a 23456-byte resource gives 20000, then 23000, 23400 and finally 23455.
	length-=10000;

	f.close();
	f = this.getClass().getResourceAsStream (file);	
	
	f.skip (length);
	
	while (f.available() >0) {
	    f.skip (1000);
	    length +=1000;
	}
	length-=1000;	

	f.close();
	f = this.getClass().getResourceAsStream (file);	
	f.skip (length);

	while (f.available() >0) {
	    f.skip (100);
	    length +=100;
	}
	length-=100;	

	f.close();
	f = this.getClass().getResourceAsStream (file);		
	f.skip (length);
	while (f.available() >0) {
	    f.skip (1);
	    length +=1;
	}
	length--;	
	f.close();
	
	System.out.println (_file+" size is "+Integer.toString(length));

    }

    public static String Id (String E) {

	int Diez = E.indexOf ('>');
	if (Diez > 0) E = E.substring (0,Diez);
	return E;
    }

    /**
     * True only when E starts with Id followed directly by '>'.
     */
    public static boolean Is (String E, String Id) {

	int Diez = E.indexOf ('>');
	if (Diez < 0) return false;
	return E.startsWith (Id+">");
    }

    public static String Label (String E) {

	// A '>' at index 0 is left in place, as in Id.
	int Diez = E.indexOf ('>');
	if (Diez > 0) E = E.substring (Diez+1);
	return E;
    }

/**
 * Splits a leading or trailing "==" into its own entry, so "A==" adds "A" and then "==".
 */
void add (Strings s, String line) {
    if (line.endsWith("==")) {
	s.add (line.substring (0, line.length()-2));
	s.add ("==");
    } else if (line.startsWith("==")) {
	s.add ("==");
	s.add (line.substring (2, line.length()));
    } else
	s.add (line);
}

 public Strings getAbout (String E) {

     Strings s = new Strings (5,5);
     String X;

     try {
	 X = getDataLine (E);
	 if (X==null) return null;

	 // The key before the first '|' is dropped; every later field becomes an entry.
	 int I = X.indexOf ('|');
	 int Is;
	 if (I<0) throw new IOException ("'|' not found.");
	 X = X.substring(I+1);

	 do {
	    Is = X.indexOf ('|');
	    if (Is>=0) {
		add (s, mark+">"+X.substring(0,Is).trim());
		X = X.substring (Is+1);
	    } else {
		add (s, mark+">"+X.trim());
		break;
	    }
	} while (Is>=0);

    }  catch (IOException e) {return null;}
     return s;
}

/* Find the entry closest to E, trying stereochemical prefixes first, then a dichotomic search. */

public String getClosestMatch (String E) {

    String prefix[] = {"L-","D-","O-","S-","(+)-","(-)-","(+-)-"}; /* some stereochemical prefixes */
    String X = null, Xs = null, sx;
    InputStream P = null;

    E = E.trim ();
    int a=0, kj=0;
    int b=length;

    try {
	do {
	    // Tries each stereochemical prefix in order; running past the last one throws
	    // ArrayIndexOutOfBoundsException, which falls through to the search.
	    sx = prefix[kj++] + E;
	} while (getDataLine (sx)==null);
	return sx;
    } catch (ArrayIndexOutOfBoundsException e) {;}

    try {

	E = Label (E);
	a=0;
	b = length;

	int cmp = 0;

	P = seek (P,0);
	int pp = 0;
	int loops = 0;

	do {

	    // Moving forward skips from the current position pp, while moving back reopens the
	    // resource through seek. Near the start the first line is read whole, since getNextLineAt
	    // would discard it.
	    int p = (a+b)/2;

	    if (p>3) {
		if (p>pp) {
		    P.skip (p-pp); pp +=p-pp;
		    X = getNextLineAt (P);
		    pp +=num_skipped;
		}
		else {
		    P = seek (P, p);
		    X = getNextLineAt (P);
		    pp = p + num_skipped;
		}
	    } else {
		P = seek (P, 0);
		X = readLine (P);
		pp = num_skipped;
		p=0;
	    }

	    if (X == null) {
		cmp = 2;
		break;
	    }

	    int Diez = X.indexOf ('&');
	    if (Diez < 0) {
		cmp = 3;
		throw new IOException (" '&' not found in '"+X+"' at "+p);
	    }

	    Xs = X.substring (0, Diez);

	    // The comparison ignores case, so the resource must be sorted in that same order. The end
	    // marker stands past every key.
	    cmp = (X==end) ? -1 : E.compareToIgnoreCase (Xs);

	    if (cmp<0) {
		b = p;
	    } else if (cmp>0) {
		a = p;

	    } else
		break;

	    // Stops when the window narrows below three bytes; Xs then holds the last key compared,
	    // which is returned even when the search fails.
	    if (b-a<3) break;

	    p = (a+b)/2;

	} while (loops++<200);
	P.close();

	if (cmp != 0) throw new IOException ("Dichotomic search failed."+cmp);

	return Xs;
    } catch (IOException e) {return Xs;}
}


 public String getDataLine (String E) {

     String X;
     E = E.trim ();
     int a=0;
     int b=length;

     try {
	 InputStream P = null;

     E = Label (E);

	a=0;
	b = length;

	int cmp = 0;

	P = seek (P,0);
	int pp = 0;
	int loops = 0;

	do {

	    int p = (a+b)/2;

	    if (p>3) {
		if (p>pp) {
		    P.skip (p-pp); pp +=p-pp;
		    X = getNextLineAt (P);
		    pp +=num_skipped;
		}
		else {
		    P = seek (P, p);
		    X = getNextLineAt (P);
		    pp = p + num_skipped;
		}
	    } else {
		P = seek (P, 0);
		X = readLine (P);
		pp = num_skipped;
		p=0;
	    }

	    if (X == null) {
		cmp = 2;
		break;
	    }

	    int Diez = X.indexOf ('&');
	    if (Diez < 0) {
		cmp = 3;
		throw new IOException (" '&' not found in '"+X+"' at "+p);
	    }

	    String Xs = X.substring (0, Diez);

	    cmp = (X==end) ? -1 : E.compareToIgnoreCase (Xs); // the end marker stands past every key

	    if (cmp<0) {
		b = p;
	    } else if (cmp>0) {
		a = p;

	    } else
		break;

	    if (b-a<3) break;

	    p = (a+b)/2;
	} while (loops++<200);
	P.close();

	// Only an exact key match returns its line; a failed search throws here and yields null.
	if (cmp != 0) throw new IOException ("Dichotomic search failed."+cmp);

	return X;
    } catch (IOException e) {return null;}
}

/**
 * Closes the previous stream, opens a fresh one and skips to p, since these streams only move
 * forward.
 */
InputStream seek (InputStream P, long p) throws IOException {

    try { if (P!=null) P.close(); } catch  (IOException e) { ; }
    InputStream fi = this.getClass().getResourceAsStream(file);
    fi.skip (p);
    return fi;
}

 public String getNextLineAt (InputStream pos) throws IOException {

	int b;
	num_skipped=0;

	try {
	    do {
		// Discards the rest of the current line through byte 10, then reads the next line whole.
		if (pos.available()<=0) return end;
		b = pos.read ();
		num_skipped++;
	    } while (b != 10);

	    if (pos.available()<=0) return end;

	    return readLine (pos);

	} catch (IOException e) { return end;}
    }

    /**
     * Bytes become chars one to one, and each byte read counts in num_skipped. A line with no
     * newline before the stream runs out yields end instead.
     */
    String readLine (InputStream f) throws IOException {

	StringBuffer e = new StringBuffer (200);

	int b = f.read();
	num_skipped++;
	if (b!=10) e.append((char)b);

	while (f.available()>0) {
	    b = f.read();
	    num_skipped++;
	    if (b==10) return e.toString().trim();
	    else
		e.append((char)b);
	}

	return end;
    }
}
