/**
 * Builds a random graph when constructed. It makes 5 to 14 nodes named by index, then adds between
 * nn and 4nn−1 random links. For each ordered pair still showing 0 in the longways matrix, it adds
 * a connection and recomputes the matrix. It then resets nn to the matrix size and nc to half the
 * count of nonzero adjacency entries. Export refers to the same graph, and trace appends a new
 * node linked from the last one.
 */
class Graj{
	Graph graf;
	Graph Export;
	int nc;
	int nn;

	/**
	 * Builds the random graph, so trace can follow at once.
	 */
	public Graj(){
		am_main();
		System.err.println("Graph constructor called");
	}

	public void am_main(){
		nn = (int)(10.0 * Math.random() + 5.0);
		nc = (int)(3 * nn*Math.random()) + nn;
		graf = new Graph(1, 1);
		int k;
		for (k = 0; k < nn; k++)
			graf.add(Integer.toString(k));
		for (k = 0; k < nc; k++){
			int l = (int)(Math.random() * nn);
			int l1 = (int)(Math.random() * nn);
			graf.cn(graf.L[l1].n, graf.L[l].n);
		}
		adjMatrix m = new adjMatrix(graf);
		adjMatrix width = m.longways();
		// connect every pair that is still unreachable
		for (k = 0; k < nn; k++)
			for (int l = 0; l < nn; l++)
				if (k != l)
					if (width.M[k][l] == 0){
						graf.connect(width.Scale.L[l], "", width.Scale.L[k]);
						m.M[l][k] = 1;
						m.M[k][l] = 1;
						width = m.longways();
					}
		m = new adjMatrix(graf);
		width = m.longways();
		nn = m.Size;
		nc = 0;
		for (k = 0; k < m.Size; k++)
			for (int l = 0; l < m.Size; l++)
				if (m.M[k][l] > 0)
					nc++;
		nc /= 2;
		Export = graf;
	}

	public void trace(String S){
		Node n = new Node(S);
		graf.at(graf.Size - 1).connect(n, "");
		graf.add(n);
	}
}
