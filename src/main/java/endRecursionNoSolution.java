/**
 * Thrown by Rings to end a search branch; getRing catches it.
 */
class endRecursionNoSolution extends Exception{
  public endRecursionNoSolution(){ super();}
}
