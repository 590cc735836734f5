// Stand-in for com.github.barteksc.pdfviewer's PDFView, a PDF renderer that no registry here serves and
// that is not rebuilt: a TextView that takes fromFile(File) ... load() and then shows which file is open
// (its name and size). The opened file and the chosen settings stay readable through getters.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

public class PDFView extends TextView {

    private File file;
    private boolean loaded;
    private int defaultPage;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubletapEnabled = true;
    private boolean annotationRendering;
    private String password;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Starts the settings for showing this file; nothing changes on screen until load(). */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file opened by the last load(), or null. */
    public File getFile() {
        return file;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getDefaultPage() {
        return defaultPage;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isSwipeVertical() {
        return !swipeHorizontal;
    }

    public boolean isDoubletapEnabled() {
        return doubletapEnabled;
    }

    public boolean isAnnotationRendering() {
        return annotationRendering;
    }

    public String getPassword() {
        return password;
    }

    /** Closes the shown file. */
    public void recycle() {
        file = null;
        loaded = false;
        setText("");
    }

    static String describe(File f) {
        if (f == null) {
            return "没有文件";
        }
        if (!f.isFile()) {
            return f.getName() + "\n(文件不存在)";
        }
        return f.getName() + "\n" + formatSize(f.length());
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024L * 1024) {
            return String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    public class Configurator {
        private final File source;
        private int page;
        private boolean swipe = true;
        private boolean horizontal;
        private boolean doubletap = true;
        private boolean annotations;
        private String pass;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            this.swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            this.doubletap = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            this.page = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            this.annotations = enable;
            return this;
        }

        public Configurator password(String password) {
            this.pass = password;
            return this;
        }

        /** The original takes a page scroll handle; nothing is drawn here, so any value is accepted. */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        /** Opens the file: it becomes getFile() and its name and size are shown. */
        public void load() {
            file = source;
            loaded = source != null && source.isFile();
            defaultPage = page;
            swipeEnabled = swipe;
            swipeHorizontal = horizontal;
            doubletapEnabled = doubletap;
            annotationRendering = annotations;
            password = pass;
            setText(describe(source));
        }
    }
}
