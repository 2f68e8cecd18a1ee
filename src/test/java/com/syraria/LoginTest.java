/*
 * Robolectric tests for start-up and the login screen, run with helpers inherited from ScreenTest
 * against the stub school server. Each test either saves credentials or fills the login form. It
 * then checks the simple name that next() gives for the next started screen, the dialog texts, and
 * what is left in the login.conf and loginwali.conf preferences. Failure paths reach each refusal
 * dialog through a stopped server, a wrong password, an unselected type and offline().
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.Device;

public class LoginTest extends ScreenTest {

    /**
     * Follows the package's launch intent through Device.follow with a budget of 8000, then
     * reduces the screens it reached to their names with StartTest.names.
     */
    List<String> start() throws Exception {
        return StartTest.names(Device.follow(app.getPackageManager().getLaunchIntentForPackage("com.syraria"), 8000));
    }

    /**
     * Read by login to tick cbRemember. JUnit builds a new instance for each test, so it is false
     * in every test that does not set it.
     */
    boolean remember;

    /** Types the pair, ticks "Ingat Saya" when remember is set, picks the login type (its place in the spinner) and taps LOGIN. */
    MainActivity2 login(String username, String password, int type) {
        MainActivity2 screen = open(MainActivity2.class);
        ((CheckBox) screen.findViewById(R.id.cbRemember)).setChecked(remember);
        ((EditText) screen.findViewById(R.id.etUsername)).setText(username);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        ((Spinner) screen.findViewById(R.id.spinnerlogin)).setSelection(type);
        click(screen, R.id.btnlogin);
        return screen;
    }

    /**
     * Reads the body text of the newest dialog, so a dialog must already have been shown.
     */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startWithSavedStudentGreetsOnHome() throws Exception {
        // A saved student login makes the start chain skip the login screen: the fourth screen, at
        // index 3, is the student home, and its logger shows the student's full name.
        saveStudent("fauzan", "fauzan123");
        List<Activity> screens = Device.follow(app.getPackageManager().getLaunchIntentForPackage("com.syraria"), 8000);
        assertEquals(List.of("SplashScreen", "flashnews", "MainActivity", "homesiswa"), StartTest.names(screens));
        assertEquals("Ahmad Fauzan Hidayat", text(screens.get(3), R.id.logger));
    }

    @Test
    public void startWithFlashNewsOnShowsTheNews() throws Exception {
        // Restarts the stub server on a copy of stubs/school.json whose flashnews flag is switched
        // to "on". The school.data property is set only around start() and is cleared in finally,
        // so later starts read the default data again.
        server.stop();
        Path data = Files.createTempFile("school", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/school.json")).replace("\"flashnews\": \"off\"", "\"flashnews\": \"on\""));
        System.setProperty("school.data", data.toString());
        try {
            server = stubs.SchoolServer.start();
        } finally {
            System.clearProperty("school.data");
        }
        // server.url is pointed at the new server before start-up runs. The chain then stops at
        // flashnewshome instead of going on to MainActivity.
        System.setProperty("server.url", server.url());
        assertEquals(List.of("SplashScreen", "flashnews", "flashnewshome"), start());
    }

    @Test
    public void savedLoginThatNoLongerWorksIsClearedAndAsksForLogin() {
        // The saved password does not match, so MainActivity forwards to the login screen and the
        // stored username becomes an empty string.
        saveStudent("fauzan", "salah");
        open(MainActivity.class);
        assertEquals("MainActivity2", next());
        assertEquals("", app.getSharedPreferences("login.conf", 0).getString("txtUsername", ""));
    }

    @Test
    public void flashNewsOkGoesOnToTheLogin() {
        flashnewshome news = open(flashnewshome.class);
        assertTrue(shown(news, R.id.webview1));
        assertEquals("https://school.example/android/file/pengumuman.php", shadowOf((WebView) news.findViewById(R.id.webview1)).getLastLoadedUrl());
        click(news, R.id.btnok);
        assertEquals("MainActivity", next());
    }

    @Test
    public void studentLoginIsSavedAndSkipsTheLoginNextTime() {
        remember = true;
        // The type is the spinner position. Position 1 is the student database, following the
        // order of databases in refusalsEachHaveTheirDialog, where position 0 selects no type.
        login("fauzan", "fauzan123", 1);
        assertEquals("homesiswa", next());
        assertEquals("fauzan", app.getSharedPreferences("login.conf", 0).getString("txtUsername", ""));
        open(MainActivity.class);
        assertEquals("homesiswa", next());
    }

    @Test
    public void parentLoginIsSavedAndSkipsTheLoginNextTime() {
        remember = true;
        // Parent logins are kept in loginwali.conf, which MainActivity does not act on: it still
        // forwards to MainActivity2, and only MainActivity2 forwards on to walihome1.
        login("hidayat", "ayahfauzan", 3);
        assertEquals("walihome1", next());
        assertEquals("hidayat", app.getSharedPreferences("loginwali.conf", 0).getString("txtwaliUsername", ""));
        open(MainActivity.class);
        assertEquals("MainActivity2", next());
        open(MainActivity2.class);
        assertEquals("walihome1", next());
    }

    @Test
    public void loginNotRememberedLastsUntilTheNextStart() {
        // With remember left false, each login still opens its home screen. After a new start,
        // however, MainActivity2 stays where it is and next() returns null.
        login("fauzan", "fauzan123", 1);
        assertEquals("homesiswa", next());
        assertEquals("Ahmad Fauzan Hidayat", text(open(homesiswa.class), R.id.logger));
        login("hidayat", "ayahfauzan", 3);
        assertEquals("walihome1", next());
        assertEquals("Hidayat Sulaiman", text(open(walihome1.class), R.id.logger));
        open(MainActivity.class);
        assertEquals("MainActivity2", next());
        open(MainActivity2.class);
        assertNull(next());
    }

    @Test
    public void serverDownEachTypeSaysTimeOut() {
        server.stop();
        // Positions 1 to 4 cover every login type. With the server stopped, each one must get the
        // same TIME OUT! dialog and start no screen.
        for (int type = 1; type <= 4; type++) {
            login("fauzan", "fauzan123", type);
            assertEquals("TIME OUT!", takeDialog());
        }
        assertNull(next());
    }

    @Test
    public void alumniAndTeacherLogInToTheStudentHome() {
        login("rizki", "alumni2019", 2);
        assertEquals("homesiswa", next());
        login("aminah", "guru1985", 4);
        assertEquals("homesiswa", next());
    }

    @Test
    public void refusalsEachHaveTheirDialog() {
        login("", "fauzan123", 1);
        assertEquals("LOGIN HARUS DI ISI! ", dialogTitle());
        login("fauzan", "fauzan123", 0);
        assertEquals("PILIH JENIS LOGIN!", dialogTitle());
        // Indexed by type - 1. Type 3 therefore expects a message naming "Wali Siswa" and the
        // separate parent failure title, while the other three types share "LOGIN GAGAL!".
        String[] databases = {"Siswa", "Alumni", "Wali Siswa", "Guru"};
        for (int type = 1; type <= 4; type++) {
            login("fauzan", "salah", type);
            assertEquals(type == 3 ? "LOGIN GAGAL WALI SISWA!" : "LOGIN GAGAL!", dialogTitle());
            assertTrue(dialogMessage(), dialogMessage().contains(databases[type - 1]));
        }
        assertNull(next());
        // Offline is switched on last, since it stays in force for the rest of the test.
        offline();
        login("fauzan", "fauzan123", 1);
        assertEquals("NO INTERNET!", dialogTitle());
    }

    @Test
    public void loginScreenLinks() {
        MainActivity2 screen = open(MainActivity2.class);
        click(screen, R.id.btidakbisalogin);
        assertEquals("tanya", next());
        tanya help = open(tanya.class);
        assertTrue(shown(help, R.id.webview1));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview1)).getLastLoadedUrl().endsWith("/tanyalogin.php"));
        click(open(MainActivity2.class), R.id.bmenuumum);
        assertEquals("menu", next());
        clickButton(open(MainActivity2.class), "KELUAR");
        assertEquals("KELUAR APLIKASI?", dialogTitle());
        // The first exit dialog is dismissed before the back key is pressed on a newly opened
        // login screen, which must ask the same question.
        ShadowDialog.getLatestDialog().dismiss();
        open(MainActivity2.class).onBackPressed();
        assertEquals("KELUAR APLIKASI?", dialogTitle());
    }

    @Test
    public void weakInternetContinuesToThePublicMenu() {
        click(open(internetlemah.class), R.id.blanjut);
        assertEquals("menu", next());
    }

    @Test
    public void updateScreenAsksForANewLogin() {
        click(open(update.class), R.id.bok);
        assertEquals("MainActivity2", next());
    }
}
