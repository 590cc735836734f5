// Stand-in for com.github.barteksc.pdfviewer's PDFView, a PDF renderer that no registry here serves and
// that is not rebuilt: a TextView that takes fromFile(File) ... load() and then shows which file is open
// (its name and size in bytes).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Starts the settings for showing this file; nothing changes on screen until load(). */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Takes the original's display settings; nothing is rendered here, so they change nothing. */
    public class Configurator {
        private final File source;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        /** Opens the file: its name and size are shown. */
        public void load() {
            if (source == null) {
                setText("没有文件");
            } else {
                setText(source.getName() + "\n" + (source.isFile() ? source.length() + " bytes" : "(文件不存在)"));
            }
        }
    }
}
