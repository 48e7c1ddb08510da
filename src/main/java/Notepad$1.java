import javax.swing.Icon;
import javax.swing.JButton;

final class Notepad$1 extends JButton {
 
    Notepad$1(Icon icon) {
        super(icon);
    }
 
    /**
     * Centres the button vertically when it sits in a horizontal box.
     */
    public float getAlignmentY() { return 0.5f; }
}
