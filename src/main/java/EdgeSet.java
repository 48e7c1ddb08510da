/*
 * A fixed-capacity list of edges. add overwrites, in place, an edge whose node pair matches in
 * either direction instead of appending a new one. Save writes one text line for each edge that
 * lacks the Kvazi flag.
 */
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

class EdgeSet{
	/**
	 * Capacity is fixed at 10000, and Size counts the used slots from index 0.
	 */
	Edge[] edges = new Edge[10000];
	int Size = 0;

	public EdgeSet(){
	}

	public void Save(DataOutputStream f, seGraph g) throws IOException{
		Edge e;
		Iterator e_i = iterator();
		// The loop ends at the first null returned by next().
		while ((e = (Edge)e_i.next()) != null)
			if (!e.yr(Edge.Kvazi)){
				f.writeBytes(e.toString(g));
				f.write('\n');
			}
	}

	public void add(Edge e){
		Edge ee = findEdge(e);
		if (ee != null)
			ee.accept(e);
		else
			edges[Size++] = e;
	}

	public void clear(){
		Size = 0;
	}

	public Edge findEdge(int from, int to){
		if (Size <= 0)
			return null;
		int hash1 = Edge.getHashCode(from, to);
		int hash2 = Edge.getHashCode(to, from);
		for (int k = 0; k < Size; k++){
			int hash = edges[k].getHashCode();
			if ((hash1 == hash) || (hash2 == hash))
				return edges[k];
		}
		return null;
	}

	public Edge findEdge(Edge e){
		return findEdge(e.from, e.to);
	}

	public eIterator iterator(){
		return new eIterator(this);
	}

	public void remove(int p){
		for (int k = p; k < Size - 1; k++)
			edges[k] = edges[k + 1];
		Size--;
	}

	public void remove(Edge ex){
		// Unlike findEdge, this matches the from-to direction only.
		int hash = Edge.getHashCode(ex);
		int p = -1;
		for (int k = 0; k < Size; k++)
			if (edges[k].getHashCode() == hash){
				p = k;
				break;
			}
		if (p >= 0)
			remove(p);
	}

	public int size(){
		return Size;
	}
}
