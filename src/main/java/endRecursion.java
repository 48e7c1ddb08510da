/**
 * Thrown by adjMatrix.Rings to abandon the search; getRing catches it.
 */
class endRecursion extends Exception{
  public endRecursion(){ super();}
}
