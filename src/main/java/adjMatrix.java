import java.io.PrintStream;

/**
 * Symmetric 0/1 adjacency matrix. Row and column i always refer to Scale.L[i], and Swap keeps the
 * two aligned.
 */
class adjMatrix{
  public int[][] M;
  public Graph Scale;
  int Size,lSplit;
  adjMatrix[] Splitted;

  public adjMatrix(){}

  public adjMatrix(int _Size){
    Size=_Size;
    M= new int[Size][];
    for (int k=0;k<Size; k++) M[k]=new int[Size];
  }

  /**
   * Only the upper triangle is tested and then mirrored, so the diagonal stays 0.
   */
  public adjMatrix(Graph G){
    Scale=G;
    Size=G.Size;
    M= new int[Size][];
    int k;
    for(k= 0; k<Size; k++) M[k]= new int[Size];
    for(k= 0; k<Size; k++)
    for(int j= k+1;j<Size;j++){
      if (j!=k)
      if (G.L[k].connected(G.L[j])){
        M[k][j]=1;
        M[j][k]=1;
      };
    };

  this.Sort();
  }

  /**
   * Removes edge N1–N2 for the duration of the call. Node 0 and every node still reachable from it
   * go to A, and the rest go to B.
   */
  public boolean Agregat(Graph A,Graph B,int N1,int N2){
  // Split into Graph A and B on bridge tree node N1>N2 and return true if succesfully
    if (Size<2) return false;
  // Strip bridge
    int v12=M[N1][N2];
    int v21=M[N2][N1];
    // A and B are cleared even when false is returned.
    A.Clear(); B.Clear();
    if (v12==0&&v21==0)return false;
    M[N1][N2]=0;M[N2][N1]=0;
  // Set long ways
    adjMatrix Ways= this.longways();
    A.add(Scale.L[0]);
    for (int k=1;k<Size;k++)
      if (Ways.M[0][k]>0)
        A.add(Scale.L[k]);
      else
        B.add(Scale.L[k]);
    M[N1][N2]=v12; M[N2][N1]=v21;
    return true;
  }

  /**
   * Returns the node with the smallest sum of squared shortest distances, taking the lowest index
   * on ties. On the path 0-1-2 the sums are 5, 2 and 5, so the result is 1. Unreachable pairs add
   * 0.
   */
  public int Central(){
  // Returns the most central node.
  // Set matrix for long ways
    adjMatrix Ls=this.longways();
  // Calculate connectivity square sums
    int[] Dist= new int[Size];
    for (int n=0;n<Size;n++)
    for (int k=0;k<Size;k++)
	if (n!=k) Dist[k]+= (Ls.M[n][k]*Ls.M[n][k]);
  // Find minimum of connectivity square sums
    int n=0;
    for (int k=1;k<Size;k++){
      if (Dist[n]> Dist[k]) n=k;
    };
    return n;
  }

  /**
   * Recursively cuts at the first bridge found until no bridge is left, and stores each
   * bridge-free piece in Splitted.
   */
  void Divide( adjMatrix X ){
    if (X.Size<2){
      Splitted[lSplit++]=X; return;
    };
    int N1=-1,N2=-1;
    boolean r= false;
    for (int n1=0;n1<X.Size;n1++)
    for (int n2=0;n2<X.Size;n2++)
      if( X.isTik(n1,n2) ){ N1=n1; N2=n2; n1=n2= X.Size+1; break;};
    if (N1<0){
      Splitted[lSplit++]=X;
      return;
    }else{
      Graph a=new Graph(X.Size,5);
      Graph b=new Graph(X.Size,5);
      r= X.Agregat(a,b,N1,N2);
      if (!r){
        Splitted[lSplit++]=X; return;
      };
    // Adjacency is rebuilt from node connectivity. The cut bridge does not reappear inside either
    // half, because its two ends lie in different halves.
    adjMatrix A=new adjMatrix(a); adjMatrix B= new adjMatrix(b);
    Divide(A); Divide(B);
    };
  }

  /**
   * Selection sort by ascending squared-distance sum, which puts the most central node first.
   */
  public void Sort(){
  // Sorts nodes for ring searcher
    Scale= new Graph(Scale);
  // Set matrix for long ways
    adjMatrix Ls=this.longways();
  // Calculate connectivity square sums
    int[] Dist= new int[Size];
    for (int n=0;n<Size;n++)
    for (int k=0;k<Size;k++)
	if (n!=k) Dist[k]+= (Ls.M[n][k]*Ls.M[n][k]);
  // Sort by connectivity square sums
    for (int p=0; p< Size-1; p++){
      int min=p;
      for(int k=p;k<Size;k++)
        if( Dist[k]< Dist[min]) min=k;
      if( min!=p){
        int n=Dist[p]; Dist[p]=Dist[min]; Dist[min]= n;
        Swap(p,min);
      };
    };
  }

  /**
   * Size+1 slots suffice, since cutting bridges yields at most Size pieces.
   */
  public int Split(){
  // Split matrix into tik-less graphs
   Splitted=new adjMatrix[Size+1];
   lSplit=0;
   Divide( this);
   return lSplit;
  }

  //----- HAMILTONIAN RING FINDER ---

  Node[] We= new Node[3];
  Node[] Wi= new Node[3];
  adjMatrix[] Wm= new adjMatrix[3];

  /**
   * cIdx is the next free slot in We, Wi and Wm, which agrMatrix fills. Each array has room for
   * three links.
   */
  int cIdx;

  int Ring[]= null;
  int RingL=0;

  int rcc=0; // recursion counter, endless protection
  int rct=0; // counter for uncompleted rings

  /**
   * Swaps both the row and the column, plus the Scale node, so the matrix stays a relabelling of
   * the same graph.
   */
  void Swap(int i,int j){
    int[] r=M[i];	M[i]=M[j];	M[j]=r;
    for (int k=0; k<Size; k++){
	int s= M[k][i]; M[k][i]=M[k][j]; M[k][j]= s;
    };
    Node N=Scale.L[i]; Scale.L[i]=Scale.L[j]; Scale.L[j]=N;
  }

  /**
   * Depth-first extension of path R through unvisited neighbours of its last node, keeping the
   * longest path in Ring. It ends only by exception: NoSolution on a full path or after 1000 calls
   * since rcc was reset, and endRecursion after 100000 calls in total.
   */
  int [] Rings (int[] R,int n) throws endRecursion,endRecursionNoSolution{
    rcc++;
    if (n==Size||rcc>1000){if (n>RingL){Ring= R; RingL=n;}; throw new endRecursionNoSolution();}; // Success
    rct++;
    if (rct>100000){if (n>RingL){Ring= R; RingL=n;}; throw new endRecursion(); }; // abandon
    if (n>RingL){Ring= R; RingL=n;	};

    for (int k=0; k<Size; k++){
      int[] t= new int[n+1];
      for (int j=0; j<n;j++) t[j]=R[j];
      for (int i=0; i<Size; i++){
       	if (M[i][R[n-1]]>0){
	  boolean found= false;
	  for (int q=0; q<n; q++) if(R[q]==i){ found= true; break;};
	  if (!found){
	    t[n]= i;
	    Rings(t,n+1);
	  };
	};
      };
    }

    return null;
  }


  /**
   * If no full path is found, an unvisited node that need not be adjacent is appended and the
   * search continues. Consecutive ring entries may therefore be unconnected.
   */
  public int[] getRing(){
   int i=0;
    rcc=0; rct=0;// Reset counters start
    Ring=null;RingL=0;	 // Clear known longest ring since last sorting

    try{
    try{
    for (i=0;i<Size;i++){
      int[] t=new int[1];t[0]=i;
      Rings(t,1 );
    };
    }catch(endRecursionNoSolution x){};

  // Extend the ring with nodes it does not contain yet.
    while (RingL<Size){
      int n=RingL;
      for (int i1=0;i1<Size;i1++){
        boolean found=false;
        for (int q=0; q<RingL; q++) if(Ring[q]==i1){ found= true; break;};
        if (!found){
          try{
	  // RingL may have grown during the previous Rings call in this loop, so it is read again.
	  n=RingL; int t[]=new int[n+1];
          for (int k=0;k<n;k++)t[k]=Ring[k]; t[n]=i1;
          rcc=0;
          Rings(t,n+1);
          }catch(endRecursionNoSolution x){};
        };
      };
    };
    }catch(endRecursion x){};
    return Ring;
  }


  /**
   * Returns true when removing the edge leaves some pair unreachable. This also holds for every
   * edge of a graph that was already disconnected.
   */
  boolean isTik(int N1,int N2){
  // Return true if nodes N1 and N2 are connected with the only way
    int v12=M[N1][N2];
    int v21=M[N2][N1];
    // strip bridge
    if (v12==0&&v21==0)return false;
    M[N1][N2]=0;M[N2][N1]=0;
    boolean ttt=through(); // check, isTik, when not through
    M[N1][N2]=v12; M[N2][N1]=v21;
    return !ttt;
  }

  /**
   * Entry [j][k] is the length of the shortest path, or 0 when unreachable or on the diagonal. The
   * loop exits early once every off-diagonal pair is filled.
   */
  public adjMatrix longways(){
/* returns table (the same order) with lenght of shortest distance between two nodes */
     adjMatrix R= new adjMatrix(Size);
     R.Scale=this.Scale;
     adjMatrix Cur= new adjMatrix();
     Cur.M=this.M; Cur.Size=Size;
     int filled=0;
     int to_fill=Size*Size-Size;
        for (int lenght=1; lenght<=Size;lenght++){
	  for (int k=0;k<Size;k++)
	  for (int j=0;j<Size;j++){
	    if (j!=k && R.M[j][k]==0  && Cur.M[j][k]!=0) {
            R.M[j][k]= lenght;
	      if (++filled==to_fill) return R;
	    };
          };
          // x_multiply gives Cur a new array, so this.M, which Cur shared at first, is not
          // overwritten.
          Cur.x_multiply(this);
	};
     return R;
    }

    /**
     * Each removal changes later bridge tests, so which links remain depends on this reverse index
     * order.
     */
    int makeTree(){
/*   Removes links that are not bridges, and returns number of removed links */
     int rd=0;
     for (int k=Size-1;k>=0;k--)
       for (int l=Size-1;l>=0;l--){
         if ((k!=l)&&(M[k][l]!=0)&&(!isTik(k,l))){
           M[k][l]=0;M[l][k]=0;rd+=1;};
	};
   return rd;
  }

  /**
   * Returns null on size mismatch. Entries count walks, not just reachability.
   */
  public adjMatrix multiply(adjMatrix m){
/* multiply this matrix with argument */
    if (m.Size!=Size) return null;
    adjMatrix temp=new adjMatrix(Size);
    temp.Scale=this.Scale;
    for (int i=0;i<Size;i++)
      for (int j=0;j<Size;j++)
        for (int k=0;k<Size;k++)
	  temp.M[i][j]+= this.M[i][k]*m.M[k][j];
    return temp;
  }

  public String nodeName(int k){
    return Scale.L[k].n;
  }

  /**
   * With zero or one node, to_fill is 0 and is never matched, so the result is false.
   */
  public boolean through(){
/* quick check if every node can reach every other node */
     boolean[][] R= new boolean[Size][Size];
     adjMatrix Cur= new adjMatrix();
     Cur.M=this.M; Cur.Size=Size;
     int filled=0;
     int to_fill=Size*Size-Size;
        for (int lenght=1; lenght<=Size;lenght++){
	  for (int k=0;k<Size;k++)
	  for (int j=0;j<Size;j++){
	    if (j!=k && R[j][k]==false  && Cur.M[j][k]!=0) {
	        R[j][k]= true;
	      if (++filled==to_fill) return true;
	    };
          };
          Cur.x_multiply(this);
	};
   return false;
  }

  /**
   * Boolean product in which an entry is 1 if any k links i to j. M is replaced by a new array
   * rather than written in place.
   */
  public void x_multiply(adjMatrix m){
/* multiply this matrix with argument, but don't add ways Sum(i)^n(ik) */
    adjMatrix temp=new adjMatrix(Size);
    for (int i=0;i<Size;i++)
      for (int j=0;j<Size;j++)
        for (int k=0;k<Size;k++){
	  if (temp.M[i][j]!=0)break;
	  if (this.M[i][k]!=0&&m.M[k][j]!=0){temp.M[i][j]=1;break;};
	};
      M=temp.M;
  }


  public void dump(PrintStream out){
/* echo matrix to PrintSteram */

    String S=""; // First line above matrix
    for(int y=0;y<Size;y++) S+=nodeName(y)+"  ";
    out.println(S);
    for (int k=0;k<Size;k++){
      S="";
      for (int j=0;j<Size;j++){
        S+=Integer.toString(M[k][j])+"  ";
      }
      S+="   "+nodeName(k);
      out.println(S);
    };
    out.println("Central node "+nodeName(this.Central()));
    out.println("______________________________________");

  }


  /**
   * Recomputes Split, replacing Splitted and lSplit.
   */
  public void dumpSplits(PrintStream out){
  /* echo all splits to PrintSteram*/
    out.println("Components:\n");
    this.Split();
    for (int k=0;k<lSplit;k++){
      Splitted[k].dump(out);
    };
  }


  /**
   * A "!" marks an edge whose removal breaks reachability.
   */
  public void xdump(PrintStream out){
  /* echo matrix, but with ! where cannot stay two connected atoms */
    String S="";  // First line above matrix
    for(int y=0;y<Size;y++) S+=nodeName(y)+"  ";
    out.println(S);
    for (int k=0;k<Size;k++){
      S="";
      for (int j=0;j<Size;j++){
        if (isTik(j,k)) S+=Integer.toString(M[k][j])+"! ";
	else S+=Integer.toString(M[k][j])+"  ";
      }
      S+="   "+nodeName(k);
      out.println(S);
    };
    if (this.through()) out.println("Through."); else out.println("Not through.");
    out.println("Central node "+nodeName(this.Central()));
    out.println("");
    this.dumpSplits(out);
  }

}
