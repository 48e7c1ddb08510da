/*
 * Walks an EdgeSet's edges array by index up to its Size. next returns null past the end and
 * s_next throws there. remove steps back one and deletes the edge last returned.
 */
import java.util.Iterator;

class eIterator implements Iterator{
  int index;
  EdgeSet set;

  public eIterator(EdgeSet _set){
    set=_set;
    index=0;
  }

  public boolean hasNext(){
    return index<set.Size;
  }

  public Object next(){
    if (index>=set.Size) return null;
    return set.edges[index++];
  }

  public void remove(){
    index--;
    if (index<0) throw new ArrayIndexOutOfBoundsException("'remove' before 'next' at eIterator.");
    set.remove(index);
  }

  public Object s_next(){
    if (index>=set.Size) throw new ArrayIndexOutOfBoundsException("'next' after end at eIterator.");
    return set.edges[index++];
  }
}
