import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Shows the element tree of an editor's document; a document's elements are TreeNodes.
 */
class ElementTreePanel extends JPanel {

    JTree tree = new JTree(new DefaultTreeModel(null));

    public ElementTreePanel() {
	super(new BorderLayout());
	add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    void setEditor(JTextComponent editor) {
	tree.setModel(new DefaultTreeModel((TreeNode) editor.getDocument()
		.getDefaultRootElement()));
    }
}
