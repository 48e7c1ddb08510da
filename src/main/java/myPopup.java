/*
 * Popup menu holding lists whose selected entries getSelection gathers as labels, adding "=="
 * after each list present. list must have at least twelve slots first. hashCode uses the hash of
 * the given EC number's Enzyme when it is non-zero. show clamps the position so the popup's
 * preferred size fits inside the invoker. The four-argument form first offsets by voker's
 * position.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JList;
import javax.swing.JPopupMenu;

class myPopup extends JPopupMenu{
  int hash;
  public JList[] list=null;
  public myPopup (){hash=0;}
  public myPopup(String EC){hash= (new Enzyme(EC)).getHashCode();}


  public Strings getSelection(){
    Strings r= new Strings(5,10);
    for (int k=0; k<12; k++){
      if(list[k]!= null){
        Object[] sel= list[k].getSelectedValues();
        int i=0;
        try{
          while (true){
            myListMember item= (myListMember)sel[i++];
            r.add(item.getLab());
          }
        }catch(ArrayIndexOutOfBoundsException xx){};/* end of the selection */
        r.add("==");
      };
    };
    return r;
  }

  public int hashCode(){
    if (hash==0) return super.hashCode(); else
    return hash;
  };

  public void show(Component invoker,int x,int y){
    // Keep the popup inside the invoker.
    Dimension di=invoker.getSize();
    Dimension dm=this.getPreferredSize();
    int max_y=di.height-dm.height;
    int max_x=di.width-dm.width;
    // For example, with an invoker 300 wide and a popup 100 wide, x 250 becomes 200.
    if ( x>max_x) x=max_x;
    if ( y>max_y) y=max_y;
    super.show(invoker,x,y);
  }

  public void show(Component invoker,Component voker,int x, int y){
    // Position relative to voker inside invoker.
    Rectangle vp=voker.getBounds();
    x+=vp.x; y+=vp.y;
    show(invoker,x,y);
  }
}
