/*
 * Loads nine GIF icons from resources beside this class, and Width becomes the mean of the first
 * two icon widths, e.g. 12 and 14 give 13.
 */
import java.net.URL;

import javax.swing.ImageIcon;

class aIcons{
  public int Width=12;
  ImageIcon I1,I2,I3,I4,I5,I6;
  ImageIcon I_CAg,Disease,Generic;

 public aIcons(){
    I1=new ImageIcon(getResource("resources/E1.gif"));
    I2=new ImageIcon(getResource("resources/E2.gif"));
    I3=new ImageIcon(getResource("resources/E3.gif"));
    I4=new ImageIcon(getResource("resources/E4.gif"));
    I5=new ImageIcon(getResource("resources/E5.gif"));
    I6=new ImageIcon(getResource("resources/E6.gif"));
    I_CAg=new ImageIcon(getResource("resources/CAg.gif"));
    Disease=new ImageIcon(getResource("resources/Disease.gif"));
    Generic=new ImageIcon(getResource("resources/Generic.gif"));
    Width=(I1.getIconWidth()+I2.getIconWidth())/2;
  }

  /**
   * Resolves name relative to this class's package; null in gives null out.
   */
  URL getResource(String name)
{
    if (name != null) {
	return getClass().getResource(name);
    }
    return null;
}

}
