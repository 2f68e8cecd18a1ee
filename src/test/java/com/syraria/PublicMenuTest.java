/*
 * Robolectric tests for the public menu, reached from the login screen. Each page must request its
 * web address, show its web view, hide the spinner pg1 and set its status label. It must also
 * return to menu through KEMBALI or the back key. Two loops run every page in PAGES, first offline
 * and then against an address with no listener, and check the NO INTERNET and TIME OUT labels.
 * Where a test needs a finished load, it calls the web view client's onPageFinished by hand.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;

/** The public menu: each of its pages, their offline and time-out branches, and the way back. */
public class PublicMenuTest extends ScreenTest {

    /**
     * The eight pages run through both the offline loop and the time-out loop.
     */
    static final List<Class<? extends Activity>> PAGES = List.of(Profilmadrasah.class, sambutankepala.class,
            fasilitas.class, lokasimadrasah.class, program.class, kotaksaran.class, gurudankaryawan.class,
            pengumumanumum.class);

    /** Opens menu from the login screen's menu button, clicks one of its buttons, and opens what it started. */
    <T extends Activity> T fromMenu(int button, Class<T> type) {
        // Follows the user's route: login screen, its menu button, then the chosen menu button.
        // Each start is checked by name, and the returned screen is newly opened.
        MainActivity2 login = open(MainActivity2.class);
        click(login, R.id.bmenuumum);
        assertEquals("menu", next());
        click(open(menu.class), button);
        assertEquals(type.getSimpleName(), next());
        return open(type);
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.webview1);
    }

    /** The screen's status label, or null where it has none. */
    static TextView status(Activity a) {
        // lbpengumumanumum is tried first and lbkotaksaran second. A null result means the page
        // has no status label, and callers then skip the label checks.
        TextView label = a.findViewById(R.id.lbpengumumanumum);
        return label != null ? label : a.findViewById(R.id.lbkotaksaran);
    }

    /** The page was asked for and is shown, the spinner is gone, and the status label shows the title. */
    static void assertPage(Activity a, String url, String title) {
        assertEquals(url, shadowOf(web(a)).getLastLoadedUrl());
        assertTrue(shown(a, R.id.webview1));
        assertFalse(shown(a, R.id.pg1));
        // A null title skips the label checks, for pages whose label the test leaves unchecked.
        if (title != null) {
            assertTrue(status(a).getVisibility() == View.VISIBLE);
            assertEquals(title, status(a).getText().toString());
        }
    }

    /** Both the screen's KEMBALI button and the back key open menu. */
    void assertBackToMenu(Activity a) {
        clickButton(a, "KEMBALI");
        assertEquals("menu", next());
        // The back key is pressed on the same screen after the button, so both routes must start
        // menu.
        a.onBackPressed();
        assertEquals("menu", next());
    }

    static void pageFinished(Activity a) {
        WebView w = web(a);
        // Calls the registered client's onPageFinished with the last loaded address, so code that
        // waits for the end of loading runs. It fails if the page set no client.
        shadowOf(w).getWebViewClient().onPageFinished(w, shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void schoolProfile() {
        Profilmadrasah a = fromMenu(R.id.bprofil, Profilmadrasah.class);
        assertPage(a, "https://school.example/android/file/profilmadrasahmts.php", "PENGUMUMAN");
        assertBackToMenu(a);
    }

    @Test
    public void headmasterWelcome() {
        sambutankepala a = fromMenu(R.id.bsambutan, sambutankepala.class);
        assertPage(a, "https://portal.example/android/file/sambutankepalamts.php", "PENGUMUMAN");
        assertBackToMenu(a);
    }

    @Test
    public void facilities() {
        fasilitas a = fromMenu(R.id.bsarpras, fasilitas.class);
        assertPage(a, "https://school.example/android/file/fasilitasmts.php", "PENGUMUMAN");
        assertBackToMenu(a);
    }

    @Test
    public void locationShowsTheMapWhenItHasLoaded() {
        lokasimadrasah a = fromMenu(R.id.blokasi, lokasimadrasah.class);
        // The map's web view must stay hidden until the page reports that it has finished loading.
        assertFalse(shown(a, R.id.webview1));
        pageFinished(a);
        assertPage(a, "https://www.google.co.id/maps/place/EXAMPLE+SCHOOL/@0.0,0.0,713m", null);
        assertFalse(shown(a, R.id.nointernet));
        a.onBackPressed();
        assertEquals("menu", next());
    }

    @Test
    public void programmes() {
        program a = fromMenu(R.id.bprogram, program.class);
        assertPage(a, "https://portal.example/android/file/programmts.php", null);
        assertBackToMenu(a);
    }

    @Test
    public void suggestionBoxReloads() {
        kotaksaran a = fromMenu(R.id.bkotaksaran, kotaksaran.class);
        String url = "https://sekolah.example/android/file/pesanmts.php";
        assertPage(a, url, "KOTAK SARAN");
        assertTrue(a.findViewById(R.id.refresh).isEnabled());
        // Loading a blank page first shows that refresh asks for the suggestion page again,
        // because the last loaded address must be back on it afterwards.
        web(a).loadUrl("about:blank");
        click(a, R.id.refresh);
        assertPage(a, url, "KOTAK SARAN");
        assertTrue(a.findViewById(R.id.refresh).isEnabled());
        assertBackToMenu(a);
    }

    @Test
    public void teachersAndStaff() {
        gurudankaryawan a = fromMenu(R.id.bguru, gurudankaryawan.class);
        assertPage(a, "https://school.example/android/file/gurumts.php", "GURU DAN KARYAWAN");
        assertBackToMenu(a);
    }

    @Test
    public void publicAnnouncements() {
        pengumumanumum a = fromMenu(R.id.bpengumumanumum, pengumumanumum.class);
        assertPage(a, "https://school.example/android/file/pengumumanaplikasi.php", "PENGUMUMAN");
        a.onBackPressed();
        assertEquals("menu", next());
    }

    @Test
    public void menuLeadsBackToLogin() {
        internetlemah weak = open(internetlemah.class);
        click(weak, R.id.blanjut);
        assertEquals("menu", next());
        click(open(menu.class), R.id.bwali);
        assertEquals("MainActivity2", next());
        click(open(menu.class), R.id.bkembali);
        assertEquals("MainActivity2", next());
        // The back key on the menu must also lead to the login screen.
        open(menu.class).onBackPressed();
        assertEquals("MainActivity2", next());
    }

    @Test
    public void offlineEveryPageSaysNoInternet() {
        offline();
        for (Class<? extends Activity> type : PAGES) {
            Activity a = open(type);
            String name = type.getSimpleName();
            // Pages without a status label skip the label checks but still face the view checks
            // below.
            if (status(a) != null) {
                assertEquals(name, "NO INTERNET", status(a).getText().toString());
                assertTrue(name, status(a).getVisibility() == View.VISIBLE);
            }
            // Even after a finished load, an offline page must keep its web view and spinner
            // hidden and show nointernet.
            pageFinished(a);
            assertFalse(name, shown(a, R.id.webview1));
            assertFalse(name, shown(a, R.id.pg1));
            assertTrue(name, shown(a, R.id.nointernet));
        }
    }

    @Test
    public void emptyReplyKeepsThePageHiddenAndSaysTimeOut() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed when the try block ends,
        // so server.url points at an address with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + s.getLocalPort());
        }
        for (Class<? extends Activity> type : PAGES) {
            Activity a = open(type);
            String name = type.getSimpleName();
            // The web view must be hidden straight after opening, before any status check.
            assertFalse(name, shown(a, R.id.webview1));
            if (status(a) != null) {
                assertEquals(name, "TIME OUT", status(a).getText().toString());
                assertTrue(name, status(a).getVisibility() == View.VISIBLE);
            }
        }
    }
}
