/*
 * Runs FileLoader on its own thread for a temporary file and joins it, then flushes the event
 * queue with an empty invokeAndWait so the tree update queued through invokeLater has run before
 * the checks.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;
import javax.swing.text.Element;

import org.junit.Test;

/**
 * A file opened in Notepad shows its text and its element tree.
 */
public class NotepadTest {

    @Test
    public void loadedFileShowsInTheEditorAndTheTree() throws Exception {
	File f = File.createTempFile("notes", ".txt");
	Files.write(f.toPath(), "first line\nsecond line\n".getBytes());
	Notepad n = new Notepad();
	Notepad.FileLoader loader = new Notepad.FileLoader(f, n);
	loader.start();
	loader.join();
	// Runs on the event thread after the tree update FileLoader queued, so that update is done.
	SwingUtilities.invokeAndWait(() -> {
	});
	assertEquals("first line\nsecond line\n", n.getEditor().getText());
	Element root = n.getEditor().getDocument().getDefaultRootElement();
	assertSame(root, n.elementTreePanel.tree.getModel().getRoot());
	// Two lines plus the empty line after the final newline give 3 elements.
	assertEquals(3, root.getElementCount());
	f.delete();
    }
}
