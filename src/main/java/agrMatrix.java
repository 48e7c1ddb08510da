/**
 * Builds a reduced matrix whose nodes are the pieces adjMatrix.Split cuts the graph into. Two
 * pieces are linked when a node in one has a node of the other in its c set, and each link records
 * the touching nodes and the other piece in that piece's Wi, We and Wm slots. Once segs is set,
 * Swap moves pieces, so the inherited Sort reorders them.
 */
class agrMatrix extends adjMatrix{
  private adjMatrix[] segs;

  public agrMatrix(){
  }

  public agrMatrix(int _Size){
    super(_Size);
  }

  public agrMatrix(Graph G){
    super(G);
    this.Split();
    Size=lSplit;
    M= new int[Size][Size];
    segs=this.Splitted;
    for (int k=0;k<lSplit;k++){
      for (int l=k+1;l<lSplit;l++){
        adjMatrix A1=segs[k];
        adjMatrix A2=segs[l];
        Graph G1=A1.Scale;
        Graph G2=A2.Scale;
        for (int n1=0;n1<G1.Size;n1++)
        for (int n2=0;n2<G2.Size;n2++){
          Node N1=G1.L[n1];
          Node N2=G2.L[n2];
          if (N1.c.has(N2)){

            A1.Wi[A1.cIdx]=N1;
            A2.Wi[A2.cIdx]=N2;
            A1.We[A1.cIdx]=N2;
            A2.We[A2.cIdx]=N1;
            A1.Wm[A1.cIdx++]=A2;
            A2.Wm[A2.cIdx++]=A1;
	    M[k][l]=1;M[l][k]=1;
          };
        };
      };
    };
    this.Sort();
  }

  void Swap(int i,int j){
    // segs is still null while super(G) runs its own Sort, so the base swap handles that pass.
    if (segs==null){
      super.Swap(i,j);
 return;
    };
    int[] r=M[i];	M[i]=M[j];	M[j]=r;
    for (int k=0; k<Size; k++){
	int s= M[k][i]; M[k][i]=M[k][j]; M[k][j]= s;
    };
    adjMatrix N=segs[i]; segs[i]=segs[j]; segs[j]=N;
  }


  public agrMatrix adj_longways(){
/* returns table with the same order with lenght of shortest distance between two nodes */
     agrMatrix R= new agrMatrix(Size);
     R.segs=this.segs;
     agrMatrix Cur= new agrMatrix();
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
          Cur.x_multiply(this);
	};
     return R;
    }

  public String nodeName(int kl){

   String s="";
   adjMatrix Seg=segs[kl];
   if (Seg==null) return "*";
   for (int k=0;k<Seg.cIdx;k++)s+=Seg.Wi[k].n;
   // $ marks a piece with no links to other pieces; * marks an empty slot.
   if(s.length()==0)s="$";
  return s;
  };

}
