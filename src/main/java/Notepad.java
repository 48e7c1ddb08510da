/*
 * Builds a window with an open button above a text area and, beside it, the element tree of the
 * text area's document. Choosing a file starts a FileLoader thread. It reads the file into a fresh
 * styled document and swaps that document into the editor. It then queues a tree rebuild on the
 * event thread so the tree shows the new document's root.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * A small text viewer: the editor, and beside it the element tree of the editor's document.
 */
class Notepad extends JPanel {

    JTextArea editor = new JTextArea();

    ElementTreePanel elementTreePanel = new ElementTreePanel();

    public Notepad() {
	super(new BorderLayout());
	// Overriding getAlignmentY to 0.5 centres the icon button vertically in the toolbar.
	JButton open = new JButton(UIManager.getIcon("FileView.directoryIcon")) {

	    public float getAlignmentY() { return 0.5f; }
	};
	open.setToolTipText("Open");
	open.addActionListener(e -> openFile());
	JToolBar bar = new JToolBar();
	bar.add(open);
	add(bar, BorderLayout.NORTH);
	JPanel sides = new JPanel(new GridLayout(1, 2));
	sides.add(new JScrollPane(editor));
	sides.add(elementTreePanel);
	add(sides, BorderLayout.CENTER);
	// Binds the tree to the editor's initial empty document so it does not start with a null root.
	elementTreePanel.setEditor(editor);
    }

    JTextComponent getEditor() {
	return editor;
    }

    void openFile() {
	JFileChooser ch = new JFileChooser(".");
	// Cancel or a dialog error starts no loader and leaves the current document in place.
	if (ch.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
	    new FileLoader(ch.getSelectedFile(), this).start();
	}
    }

    /**
     * Reads a file into a new document, puts it into the editor, then has the tree follow.
     */
    static class FileLoader extends Thread {

	File file;

	Notepad notepad;

	FileLoader(File f, Notepad n) {
	    file = f;
	    notepad = n;
	}

	public void run() {
	    try {
		Document doc = new DefaultStyledDocument();
		Reader in = new FileReader(file);
		// The whole file is read into the detached document first, so the editor never holds a
		// half-filled one.
		new DefaultEditorKit().read(in, doc, 0);
		in.close();
		notepad.getEditor().setDocument(doc);
		// The tree model holds the old root element, so it must be rebuilt after setDocument to
		// follow the new document.
		SwingUtilities.invokeLater(new Runnable() {

		    public void run() {
			notepad.elementTreePanel.setEditor(notepad.getEditor());
		    }
		});
	    }catch (IOException | BadLocationException e) {
		// On failure the editor and tree keep their previous document.
		System.out.println("Cannot read " + file + ": " + e.getMessage());
	    }
	}
    }

    public static void main(String[] args) {
	JFrame f = new JFrame("Notepad");
	f.add(new Notepad());
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	f.setSize(700, 500);
	f.setVisible(true);
    }
}
