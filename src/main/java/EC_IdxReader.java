/*
 * Parses one index data line into a Strings list. The integer between '&' and the next '#' becomes
 * the flags. Each '|'-separated field after the first '|' is passed to add with the reader's mark
 * and '>' in front. A format error becomes a '?FIELD' or '?IO' entry instead of an exception.
 */
import java.io.IOException;

public class EC_IdxReader extends IdxReader{

	public EC_IdxReader(String _file, String _mark) throws IOException{
		super(_file, _mark);
	}

	public Strings getAbout(String E){
		Strings s = new Strings(5, 5, E);
		String X = getDataLine(E);
		if (X == null)
			return null;
		try{
			try{
				int I = X.indexOf('&');
				if (I < 0)
					throw new BadField("& nf in " + X);
				int Is = X.indexOf('#', I + 1);
				if (Is < 0)
					throw new BadField("# nf in " + X);
				String C = X.substring(I + 1, Is).trim();
				try{
					s.flags = Integer.parseInt(C);
				}
				catch (NumberFormatException e){
					throw new BadField("fmt \'" + C + "\' in " + X);
				}
				I = X.indexOf('|');
				if (I < 0)
					throw new IOException("\'|\' not found.");
				X = X.substring(I + 1);
				// For the text 'a|b' with mark ID, this adds 'ID>a' and then 'ID>b'.
				do{
					Is = X.indexOf('|');
					if (Is >= 0){
						add(s, mark + ">" + X.substring(0, Is).trim());
						X = X.substring(Is + 1);
					}
					else
						add(s, mark + ">" + X.trim());
				}
				while (Is >= 0);
			}
			catch (IOException ex){
				s.add("?IO " + ex.getMessage());
			}
		}
		catch (BadField b){
			s.add("?FIELD " + b.getMessage());
		}
		return s;
	}
}
