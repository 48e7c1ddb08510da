class Enzyme{
	public static String EC = "ID";
	public static String Comments = "CC";
	public static String Description = "DE";
	public static String AltName = "AN";
	public static String Reaction = "CA";
	public static String Cofactors = "CF";
	public static String Diseases = "DI";
	public static String Prosite = "PR";
	public static String SwissProt = "DR";
	public static String End = "//";
	static int DiseaseRelated = 0x1;
	static int MembraneBound = 0x2;
	static int Transporter = 0x4;
	static int Problematic = 0x10;
	static int TransferredEntry = 0x4000;
	static int InvalidFlags = 0x8000;
	static int DeletedEntry = 0x10000;
	int[] n = new int[4];

	/**
	 * Parses an EC number "a.b.c.d" into four integers. A missing dot or a non-numeric part leaves
	 * n null; "1.2.3.4.5" fails because "4.5" is not an integer.
	 */
	public Enzyme(String e){
		int[] p = new int[4];
		try{
			p[0] = 0;
			int k;
			for (k = 1; k < 4; k++){
				p[k] = e.indexOf('.', p[k - 1] + 1);
				if (p[k] < 0)
					throw new NumberFormatException();
			}
			// Set to -1 so the first substring starts at index 0.
			p[0] = -1;
			for (k = 0; k < 4; k++){
				String s;
				if (k == 3)
					s = e.substring(p[k] + 1);
				else
					s = e.substring(p[k] + 1, p[k + 1]);
				n[k] = Integer.parseInt(s);
			}
		}
		catch (NumberFormatException e1){
			n = null;
		}
	}

	public int compareTo(Enzyme x){
		if (n[0] < x.n[0])
			return -1;
		if (n[0] > x.n[0])
			return 1;
		if (n[1] < x.n[1])
			return -1;
		if (n[1] > x.n[1])
			return 1;
		if (n[2] < x.n[2])
			return -1;
		if (n[2] > x.n[2])
			return 1;
		if (n[3] < x.n[3])
			return -1;
		if (n[3] > x.n[3])
			return 1;
		return 0;
	}

	public int getHashCode(){
		if (n == null)
			return 0;
		final long a = 500;
		long v = n[3] + a*n[2] + a*a*n[1] + a*a*a*n[0];
		if (v > Integer.MAX_VALUE)
			v = v % Integer.MAX_VALUE;
		return (int)v;
	}

	public static boolean isECnumber(String n){
		Enzyme x = new Enzyme(n);
		return x.n != null;
	}
}
