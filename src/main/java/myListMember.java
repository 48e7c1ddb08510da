/*
 * Menu item used as a list entry that carries either a plain label or an scNode. getLab prefers
 * the node's Label, and paint draws a second icon at 2,2.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

class myListMember extends JMenuItem{
  scNode  node= null;
  String label= null;
  ImageIcon icon= null;
  
  public myListMember(String _s,ImageIcon i){
    super(_s,i);
    node=null;
    label= _s;
  }

  public myListMember(scNode _n){
    super(_n.showLabel(),_n.getIcon());
    node= _n;
    icon= node.getSecondIcon();
    label= null;
  }

  public myListMember(scNode _n,ImageIcon i1,ImageIcon i2){
    super(_n.showLabel(),i1);
    node= _n;
    icon= i2;
    label= null;
  }

  public String getLab(){
	if (node!=null) return node.Label(); else return label;
  }

  public void paint(Graphics g){
    super.paint(g);
    if (icon!=null) icon.paintIcon(getComponent(),g,2,2);
  }

}
