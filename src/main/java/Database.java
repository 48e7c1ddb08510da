/*
 * Static access to the index files. Readers are opened lazily on first need and kept in static
 * fields, and about and description results are cached in weak maps keyed by label. IO failures
 * are rethrown as ArrayIndexOutOfBoundsException carrying the message, except in getDescription,
 * which returns null. The String form of getAbout tries the Enzymes reader and then the Compounds
 * reader, while the scNode form picks the reader by node type.
 */
import java.io.IOException;
import java.util.WeakHashMap;

public class Database{
	static EC_IdxReader Enzymes = null;
	static EC_IdxReader Compounds = null;
	static IdxReader De = null;
	static IdxReader An = null;
	static SwissReader Swiss = null;
	/**
	 * A WeakHashMap drops an entry once its key is no longer referenced elsewhere, so a cached
	 * result can vanish and be read from the index again.
	 */
	static WeakHashMap aboutMap = null;
	static WeakHashMap deMap = null;

	static String AnSearch(String x){
		try{
			if (An == null)
				An = new IdxReader("An.idx", "AN");
			String hec = An.getDataLine(x);
			if (hec == null)
				return null;
			// Only the text after the last '|' is returned; a line with no '|' after its first
			// character gives null.
			int p = hec.lastIndexOf('|');
			if (p > 0)
				return hec.substring(p + 1);
			return null;
		}
		catch (IOException exc){
			throw new ArrayIndexOutOfBoundsException(exc.getMessage()
				+ " in database.");
		}
	}

	static void addAboutHash(String key, Strings result){
		if (aboutMap == null)
			aboutMap = makeHashMap();
		// Null results are not cached, so a label missing from both indexes is searched again on
		// every call.
		if (result != null)
			aboutMap.put(key, result);
	}

	static void addDeHash(String key, Strings result){
		if (deMap == null)
			deMap = makeHashMap();
		if (result != null)
			deMap.put(key, result);
	}

	public static Strings getAbout(String what){
		try{
			Strings r = lookAboutHash(what);
			if (r != null)
				return r;
			if (Enzymes == null)
				Enzymes = new EC_IdxReader("Enzymes.idx", "CA");
			if (Compounds == null)
				Compounds = new EC_IdxReader("Compounds.idx", "ID");
			r = Enzymes.getAbout(what);
			if (r == null)
				r = Compounds.getAbout(what);
			addAboutHash(what, r);
			return r;
		}
		catch (IOException exc){
			throw new ArrayIndexOutOfBoundsException(exc.getMessage()
				+ " in database.");
		}
	}

	public static Strings getAbout(scNode what){
		try{
			String key = what.Label();
			Strings r = lookAboutHash(key);
			if (r != null)
				return r;
			if (Enzymes == null)
				Enzymes = new EC_IdxReader("Enzymes.idx", "CA");
			if (Compounds == null)
				Compounds = new EC_IdxReader("Compounds.idx", "ID");
			// A CA node reads only the Compounds reader and an ID node only the Enzymes reader;
			// any other type uses the String lookup, which caches under the same key.
			if (what.is == scNode.CA)
				r = Compounds.getAbout(key);
			else if (what.is == scNode.ID)
				r = Enzymes.getAbout(key);
			else
				r = getAbout(key);
			addAboutHash(key, r);
			return r;
		}
		catch (IOException exc){
			throw new ArrayIndexOutOfBoundsException(exc.getMessage()
				+ " in database.");
		}
	}

	public static Strings getDescription(String EC){
		// Debug output goes to Debug.txt only if the first Debug instance could open it.
		Debug d = new Debug();
		Strings r = lookDeHash(EC);
		if (r != null){
			d.print(EC + "hashed.");
			return r;
		}
		try{
			if (De == null)
				De = new IdxReader("De.idx", "DE");
			r = De.getAbout(EC);
			d.print(EC + "loaded.");
			addDeHash(EC, r);
			return r;
		}
		catch (IOException e){}
		return null;
	}

	public static Strings getInformation(String what){
		return getInformation(what, 0);
	}

	public static Strings getInformation(String what, int filter){
		// The Swiss reader is built on the first call without an IO catch and reused afterwards;
		// the one-argument form passes filter 0.
		if (Swiss == null)
			Swiss = new SwissReader("enzyme.dat");
		return Swiss.getAbout(what, filter);
	}

	static Strings lookAboutHash(String key){
		if (aboutMap != null)
			return (Strings)aboutMap.get(key);
		else
			return null;
	}

	static Strings lookDeHash(String key){
		if (deMap != null)
			return (Strings)deMap.get(key);
		else
			return null;
	}

	/**
	 * Opens the three index readers ahead of use, while the Swiss reader still opens lazily.
	 */
	public static void make(){
		try{
			if (Enzymes == null)
				Enzymes = new EC_IdxReader("Enzymes.idx", "CA");
			if (Compounds == null)
				Compounds = new EC_IdxReader("Compounds.idx", "ID");
			if (De == null)
				De = new IdxReader("De.idx", "DE");
		}
		catch (IOException exc){
			throw new ArrayIndexOutOfBoundsException(exc.getMessage()
				+ " in database.");
		}
	}

	static WeakHashMap makeHashMap(){
		return new WeakHashMap();
	}
}
