/*
 * Reads enzyme records from a read-only text database, which the search needs sorted by EC number.
 * getAbout binary-searches byte offsets. getNextEnzymeAt jumps to an offset and reads the next
 * record's EC value, and the requested EC is compared with it to halve the range. On a match the
 * file pointer sits just past that EC line. readLine then returns the record's following lines,
 * each joined with its continuation lines, up to the End line.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

class SwissReader{
  public RandomAccessFile f;
  String fileName;

  public SwissReader(String _file){
    fileName=_file;
    try{
      f=new RandomAccessFile(fileName,"r");
    }catch(IOException e){
      System.out.println("Cant open built in database "+_file+".");
    }
  }

   /**
    * Each line kind owns one bit, so a filter is an OR of them; EC plus Reaction is 17.
    */
   public   static int EC=	1,
		       Comments=	2,
		       Description=	4,
		       AltName=		8,
		       Reaction=	16,
		       Cofactors=	32,
		       Diseases=	64,
		       Prosite=		128,
  		      	SwissProt=	256,
		      	End=		512;

   /**
    * References is 384. All is 65023, which sets every bit except End, so the default filter never
    * keeps the End line.
    */
   public   static int  References=	SwissProt+Prosite,
		    All=		65535-End;

   static String[] CategoryNames={
                "EC number",
                "Comment",
                "Name",
                "Also known as",
                "Reaction",
                "Cofactors",
                "Related diseases",
                "Prosite",
                "SwissProt",
                "End of record"};



  /**
   * Unknown prefixes give -1, which has every bit set, so ok keeps such lines under any non-zero
   * filter.
   */
  static int category(String x){
    // Return separate category for each Enzyme.line.

    if (x.startsWith(Enzyme.EC)) return EC;          else
    if (x.startsWith(Enzyme.Comments)) return Comments;   else
    if (x.startsWith(Enzyme.Description)) return Description;  else
    if (x.startsWith(Enzyme.AltName)) return AltName;  else
    if (x.startsWith(Enzyme.Reaction)) return Reaction;   else
    if (x.startsWith(Enzyme.Cofactors)) return Cofactors;  else
    if (x.startsWith(Enzyme.Diseases)) return Diseases;  else
    if (x.startsWith(Enzyme.Prosite)) return Prosite;   else
    if (x.startsWith(Enzyme.SwissProt)) return SwissProt;	else
    if (x.startsWith(Enzyme.End)) return End;		 else
      return -1;
  }


  public Strings getAbout(String EC){ 
  
    return getAbout( EC,0); 
  }

  public Strings getAbout(String EC,int filter){
    if (filter==0)filter=All;
    Strings s=new Strings(5,5);
    String e;
    int loops=0;
    int comp;
    try{
      Enzyme en=new Enzyme(EC);
      if (en.n==null){
        s.add("ER Wrong EC number: '"+EC+"'");
        s.add(Enzyme.End);
        return s;
      };
      long a=0,b=f.length(),p=0;

      // Halves [a,b] until it is under 3 bytes wide or 200 probes pass; a match breaks out with
      // comp at 0.
      do{
        p=(a+b)/2;
        e=getNextEnzymeAt(p);
        Enzyme x=new Enzyme(e);
        comp=(x.n==null)?-1:en.compareTo(x); // the end marker stands past every record
        if(comp<0) b=p;else if (comp>0) a=p; else break;
      }while((b-a>=3)&&(loops++<200));
      // line searching
        while(true){
          // Only a search that ended without a match gets here, and the throw leads to the
          // not-found reply in the catch.
          if (comp!=0) throw new IOException("Dichotomic search failed.");
          e=readLine();
          if (ok(e,filter)) s.add(e);
          if (e.startsWith(Enzyme.End)) break;
        };
    }
    catch(IOException x){      s.add("ER EC number not found in the database.");        s.add(Enzyme.End);}
    return s;
  }

 static String getCategoryName(int c){
   // Counts halvings to reach zero, which gives the top bit's index: 16 takes 5 steps, so
   // CategoryNames[4], Reaction.
   int r=0;
   while (c!=0){r++; c/=2;};
   return CategoryNames[r-1];
 }

  public String getNextEnzymeAt(long p){
    try{
      f.seek(p);
      String e;
      int b;
      // p may fall mid-line, so skip to the next line break first.
      do{b=f.readByte(); if (b==10||b==13)break;}while (true);
      do{e=readLine();}while (!e.startsWith(Enzyme.EC));
      e=sx.getContent(e);
      return e;
    }catch(IOException x){}
    return "Z.Z.Z.Z";
  }

  static boolean ok(String x,int filt){
   return (0 !=(category(x)&filt));
  }

  /**
   * Joins continuation lines that share the first two characters and are longer than 3 characters.
   * Their first 3 characters are dropped and one space joins them, so "CC A" then "CC B" gives
   * "CC A B". The first line must have at least 2 characters.
   */
  String readLine() throws IOException{
    String e=xreadLine(),de=e.substring(0,2);
    long fp;
    while(true){
      // Saved before each look-ahead so that a line which does not continue this one is put back
      // for the next call.
      fp=f.getFilePointer();
      try{
        String s=xreadLine();
	if (!s.startsWith(de)||s.length()<=3){f.seek(fp);return e;}
	e+=" "+(s.substring(3).trim());
      }catch(IOException x){f.seek(fp); return e;}
    }
  }


  String xreadLine() throws IOException{
    StringBuffer e=new StringBuffer(200);
    int b;
    b=f.read();
    // Drops a leading break, such as the LF left after a CR, so it does not end the line at once.
    if (b!='\n'&&b!='\r')e.append((char)b);
    do{
      b=f.readByte();
      if (b=='\n'||b=='\r') return e.toString().trim();
      e.append((char)b);
    }while(true);
  }
}
