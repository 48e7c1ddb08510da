/*
 * Returns each value itself, cast to JMenuItem, as its cell: pink background when selected, white
 * otherwise.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.ListCellRenderer;

class myListRenderer implements ListCellRenderer{
  public myListRenderer(){super();}

  public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
    JMenuItem v=(JMenuItem)value;
    v.setBackground(isSelected?Color.pink:Color.white);
    return v;
  }

}
