/*
 * Writes debug text to one shared auto-flushing stream that the first instance opens; later
 * instances reuse it, whatever file name they pass. If opening fails, the message goes to standard
 * output and all later output is dropped.
 */
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class Debug{
	static int nf = 0;
	static PrintStream f = null;

	public Debug(){
		this("Debug.txt");
	}

	public Debug(String _file){
		if (f != null)
			return;
		try{
			FileOutputStream file = new FileOutputStream(_file);
			f = new PrintStream(file, true);
		}
		catch (FileNotFoundException ff){
			System.out.println(ff.getMessage());
		}
	}

	public void close(){
	}

	public void print(Object s){
		if (f != null)
			f.println(s.toString());
	}

	public void println(String s){
		if (f != null)
			f.println(s);
	}
}
