/*
 * Checks the about page's version label, and the e-book screen, which after a login downloads a
 * PDF from the test server into a PDFView. The e-book check polls until the view's text ends in a
 * byte count. It then compares that count with the size of the stub file on disk, so a partial
 * download fails the test.
 */
package com.rallavan.cd.xiningrenda.my;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About us, and the deputies' e-book. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndEBookTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void aboutUsShowsTheAppAndItsVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theEBookIsDownloadedAndShown() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), Deputies.READER, Deputies.READER_PASSWORD);
        E_BookActivity activity = Robolectric.buildActivity(E_BookActivity.class).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // The download runs asynchronously, so the text is polled until the " bytes" suffix
        // appears.
        TestServer.waitFor(() -> pdfView.getText().toString().endsWith(" bytes"));
        assertEquals("e_book.pdf\n" + Files.size(Paths.get("stubs/files/ebook.pdf")) + " bytes", pdfView.getText().toString());
    }
}
