final class Notepad$2 implements Runnable {
    private final Notepad.FileLoader loader;

    Notepad$2(Notepad.FileLoader loader) {
        this.loader = loader;
    }

    /**
     * Points the element tree panel at the notepad's current editor.
     */
    public void run() {
        loader.notepad.elementTreePanel.setEditor(loader.notepad.getEditor());
    }
}
