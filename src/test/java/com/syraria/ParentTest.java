/*
 * Robolectric tests for the parent area: a parent login saved with saveParent drives walihome1 and
 * the screens it opens, which show the child's data from the stub school server. Helpers carry the
 * shared patterns. fromHome checks that a home button starts a given screen and then opens that
 * screen; shows checks pairs of view id and text. showsAndRefreshes adds the offline and refresh
 * steps, and sendsAndReadsBack sends messages and reads them back on the answer screen. Later
 * tests cover another parent, a wrong password, empty messages and an offline device.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

/** The parent area: a parent sees the child's data through loginwali.conf. */
public class ParentTest extends ScreenTest {

    /** A record of stubs/school.json, as the server holds it at start. */
    static JsonObject record(String no) throws Exception {
        // Reads the file from disk, not from the server, so it holds the data as it was at start.
        // A record number that is not in the file gives null.
        try (Reader in = Files.newBufferedReader(Path.of("stubs/school.json"))) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("records").getAsJsonObject(no);
        }
    }

    /**
     * Connectivity service of the application, used by showsAndRefreshes to save the active
     * network before offline() and to restore it afterwards.
     */
    ConnectivityManager cm() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Opens walihome1 as the saved parent, clicks one of its buttons and opens the screen it starts. */
    <T extends Activity> T fromHome(int button, Class<T> type) {
        // The started screen is only checked by name. The returned screen is a separate instance
        // opened through open, not the one the click started.
        walihome1 home = open(walihome1.class);
        click(home, button);
        assertEquals(type.getSimpleName(), next());
        return open(type);
    }

    /** Asserts that each view (id) shows its text, given as id, text, id, text, ... */
    static void shows(Activity screen, Object... idText) {
        // Steps two at a time over alternating id and text, so an odd count fails on the missing
        // text. The view's resource entry name, such as "tnama", is the assertion message, so a
        // failure names the view.
        for (int i = 0; i < idText.length; i += 2) {
            int id = (Integer) idText[i];
            assertEquals(screen.getResources().getResourceEntryName(id), idText[i + 1], text(screen, id));
            assertTrue(shown(screen, id));
        }
    }

    /** The data screens' pattern: the screen opened from walihome1 shows the values; opened offline it
     *  says NO INTERNET!, and back online its refresh loads them. */
    void showsAndRefreshes(int button, Class<? extends Activity> type, Object... idText) {
        // Order matters here. The network is read before offline() so the same NetworkInfo can be
        // put back later. The screen opened offline is a new instance, and its first listed view,
        // idText[0], must stay hidden until refresh runs online.
        saveParent("hidayat", "ayahfauzan");
        Activity screen = fromHome(button, type);
        shows(screen, idText);
        // The progress spinner pg1 must be hidden once the values have loaded.
        assertFalse(shown(screen, R.id.pg1));

        NetworkInfo net = cm().getActiveNetworkInfo();
        offline();
        screen = open(type);
        assertEquals("NO INTERNET!", dialogTitle());
        assertFalse(shown(screen, (Integer) idText[0]));
        // Restores the network that was active before. A refresh on the very screen opened offline
        // must then fill in every listed value.
        shadowOf(cm()).setActiveNetworkInfo(net);
        click(screen, R.id.refresh);
        shows(screen, idText);
    }

    // ---- home ----

    @Test
    public void homeGreetsParentAndEachButtonOpensItsScreen() {
        saveParent("hidayat", "ayahfauzan");
        walihome1 home = open(walihome1.class);
        assertEquals("Hidayat Sulaiman", text(home, R.id.logger));
        assertTrue(shown(home, R.id.logger));
        // Alternating button id and the simple name of the screen that button must start, read two
        // at a time by the loop below.
        Object[] buttons = {R.id.bprofil, "profilsiswawali", R.id.bspp, "sppsiswawali", R.id.braport, "pinturaportwali",
                R.id.btabungan, "tabungansiswawali", R.id.btagihanlain, "tagihanlainwali", R.id.bperpus, "perpustakaanwali",
                R.id.bwalikelaswali, "walikelaswali", R.id.bbpbkwali, "bpbkwali",
                R.id.bpengumumanwali, "pengumumanwali", R.id.bpesanwali, "pesanwalisiswa"};
        for (int i = 0; i < buttons.length; i += 2) {
            click(home, (Integer) buttons[i]);
            assertEquals(buttons[i + 1], next());
        }
        // SELANJUTNYA is found by its caption rather than by an id, and it leads to homesiswa2.
        clickButton(home, "SELANJUTNYA");
        assertEquals("homesiswa2", next());
    }

    @Test
    public void logoutClearsParentLoginAndLeadsToLogin() {
        saveParent("hidayat", "ayahfauzan");
        walihome1 home = open(walihome1.class);
        click(home, R.id.tlogout1);
        // Logout must empty loginwali.conf entirely. That is why opening walihome1 afterwards
        // sends the user on to MainActivity2.
        assertTrue(app.getSharedPreferences("loginwali.conf", 0).getAll().isEmpty());
        assertEquals("logoutwali", next());
        logoutwali bye = open(logoutwali.class);
        click(bye, R.id.bok);
        assertEquals("MainActivity2", next());
        open(walihome1.class);
        assertEquals("MainActivity2", next());
    }

    @Test
    public void exitAsksFirstFromButtonAndBackKey() {
        saveParent("hidayat", "ayahfauzan");
        walihome1 home = open(walihome1.class);
        clickButton(home, "KELUAR");
        assertEquals("KELUAR APLIKASI?", dialogTitle());
        open(walihome1.class).onBackPressed();
        assertEquals("KELUAR APLIKASI?", dialogTitle());
    }

    // ---- child's profile ----

    @Test
    public void childProfileMatchesStudentsOwnProfileWithPhoto() throws Exception {
        // The student's own profile is opened first under the student login, and only then is the
        // parent login saved. Each shared field of the child view must then equal the student's
        // own.
        saveStudent("fauzan", "fauzan123");
        profilsiswa own = open(profilsiswa.class);
        saveParent("hidayat", "ayahfauzan");
        profilsiswawali child = fromHome(R.id.bprofil, profilsiswawali.class);
        int[] same = {R.id.tnama, R.id.tusername, R.id.tpassword, R.id.tkelas, R.id.ttempatlahir, R.id.ttanggallahir,
                R.id.talamat, R.id.tcitacita, R.id.tnamaayah, R.id.tnamaibu, R.id.tasalmadrasah, R.id.ttahunmasuk};
        for (int id : same) {
            assertEquals(text(own, id), text(child, id));
            assertTrue(shown(child, id));
        }
        assertEquals("Ahmad Fauzan Hidayat", text(child, R.id.tnama));
        assertEquals("3", text(child, R.id.tranking));
        // The password must be masked on the parent's view by a PasswordTransformationMethod.
        assertTrue(((TextView) child.findViewById(R.id.tpassword)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(shown(child, R.id.pg1));
        ImageView photo = child.findViewById(R.id.iphotosiswa);
        // The photo arrives asynchronously. The loop runs pending main-looper tasks and sleeps 20
        // ms until a drawable appears or 5000 ms pass; if none arrived by then, assertNotNull
        // fails.
        for (long end = System.currentTimeMillis() + 5000; photo.getDrawable() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(photo.getDrawable());
        assertTrue(shown(child, R.id.iphotosiswa));
    }

    @Test
    public void childProfileRefreshShowsStudentsEdit() {
        saveParent("hidayat", "ayahfauzan");
        // The child screen is opened before the student's edit, so the new address and ambition
        // appear only after its refresh fetches the record again.
        profilsiswawali child = open(profilsiswawali.class);
        saveStudent("fauzan", "fauzan123");
        editprofile edit = open(editprofile.class);
        type(edit, R.id.etalamat, "Jl. Melati No. 3, Cibinong");
        type(edit, R.id.etcitacita, "Insinyur");
        click(edit, R.id.btnupdate);
        assertEquals("Update berhasil!", dialogTitle());
        click(child, R.id.refresh);
        assertEquals("Jl. Melati No. 3, Cibinong", text(child, R.id.talamat));
        assertEquals("Insinyur", text(child, R.id.tcitacita));
        // After the edit, the parent view and the student's own profile must agree.
        assertEquals(text(open(profilsiswa.class), R.id.talamat), text(child, R.id.talamat));
    }

    // ---- child's tuition, report card, savings, bills and library ----

    @Test
    public void tuitionShowsAndRefreshes() {
        // The expected texts follow the child's record as the stub server serves it. Each one is
        // checked on the first load and again after the refresh.
        showsAndRefreshes(R.id.bspp, sppsiswawali.class, R.id.tnama, "Ahmad Fauzan Hidayat", R.id.tkelas, "VIII A",
                R.id.talamat, "Jl. Kenanga No. 12, RT 03/RW 05, Kel. Sukamaju, Kec. Cibinong, Kab. Bogor",
                R.id.tbulan, "November", R.id.ttahun, "2024", R.id.ttagihan, "Rp 150.000", R.id.tketerangan, "Belum lunas");
    }

    @Test
    public void savingsShowAndRefresh() {
        showsAndRefreshes(R.id.btabungan, tabungansiswawali.class,
                R.id.tnama, "Ahmad Fauzan Hidayat", R.id.tsaldotabungan, "Rp 1.250.000");
    }

    @Test
    public void otherBillsShowAndRefresh() {
        showsAndRefreshes(R.id.btagihanlain, tagihanlainwali.class, R.id.tnama, "Ahmad Fauzan Hidayat",
                R.id.tnamatagihan, "Uang Buku Semester Ganjil", R.id.tjumlahtagihan, "Rp 350.000");
    }

    @Test
    public void libraryShowsAndRefreshes() {
        showsAndRefreshes(R.id.bperpus, perpustakaanwali.class, R.id.tnama, "Ahmad Fauzan Hidayat",
                R.id.tperpustakaanwali, "Ananda berkunjung 24 kali dan meminjam 15 buku semester ini.");
    }

    @Test
    public void reportGateOpensFullReportCard() throws Exception {
        saveParent("hidayat", "ayahfauzan");
        pinturaportwali gate = fromHome(R.id.braport, pinturaportwali.class);
        // For this child the report is active, so the entry button is enabled and starts
        // raportsiswawali.
        assertEquals("AKTIF", text(gate, R.id.tinforaport));
        assertTrue(gate.findViewById(R.id.bmasukwali).isEnabled());
        click(gate, R.id.bmasukwali);
        assertEquals("raportsiswawali", next());
        raportsiswawali report = open(raportsiswawali.class);
        JsonObject data = record("1001");
        // Pairs of view id name and record key. For example, "tmtk matematika" means the view
        // named tmtk, found with getIdentifier, must show the value stored under
        // "raport/matematika" in record 1001.
        String[] fields = ("tnama nama tkelas kelas talamat alamat tnis nis tsemester semester ttahunajaran tahunajaran "
                + "tnamawalikelas namawalikelas tqurdis alquran taqidah akidah tfiqih fiqih tpkn pkn tbindo bahasaindonesia "
                + "tarab bahasaarab tbinggris bahasainggris tmtk matematika tfisika fisika tkimia kimia tbiologi biologi "
                + "tsejarah sejarah tsejarahindonesia sejarahindonesia tgeografi geografi tekonomi ekonomi "
                + "tsosiologi sosiologi tsenibudaya senibudaya tpenjas penjaskes tprakarya prakarya ttaklim taklim "
                + "tbahasaasing bahasaasing tjumlah jumlah tratarata ratarata tranking ranking tsakit sakit tizin izin "
                + "ttanpaketerangan tanpaketerangan tpesanwalikelas pesanwalikelas").split(" ");
        for (int i = 0; i < fields.length; i += 2) {
            int id = app.getResources().getIdentifier(fields[i], "id", "com.syraria");
            // Values are taken from the stub file rather than written into the test, so the check
            // follows any edit of that file. The field name is the assertion message.
            assertEquals(fields[i], data.get("raport/" + fields[i + 1]).getAsString(), text(report, id));
            assertTrue(fields[i], shown(report, id));
        }
        assertFalse(shown(report, R.id.pg1));
        // The refresh button must be enabled once the report has loaded.
        assertTrue(report.findViewById(R.id.refresh).isEnabled());
    }

    // ---- announcements ----

    @Test
    public void announcementsLoadTheirPageAndShowStatus() {
        saveParent("hidayat", "ayahfauzan");
        pengumumanwali page = fromHome(R.id.bpengumumanwali, pengumumanwali.class);
        WebView web = page.findViewById(R.id.webview1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/android/file/pengumumanwali.php"));
        assertEquals("PENGUMUMAN", text(page, R.id.lbpengumumanumum));
        assertTrue(shown(page, R.id.webview1));
        assertFalse(shown(page, R.id.pg1));

        // With the server stopped, a newly opened page must show TIME OUT in its label and keep
        // the web view hidden.
        server.stop();
        page = open(pengumumanwali.class);
        assertEquals("TIME OUT", text(page, R.id.lbpengumumanumum));
        assertFalse(shown(page, R.id.webview1));
    }

    // ---- messages ----

    /** Sends two messages from the screen and reads the last one back, with the answer, on its answer screen. */
    void sendsAndReadsBack(Class<? extends Activity> send, int field, int fab, Class<? extends Activity> answers,
                           int sentView, int answerView, String answer) {
        // The send screen stays open for both messages. After the first send the field must be
        // cleared, and the answer screen must show the sent text together with the answer.
        Activity screen = open(send);
        type(screen, field, "Assalamualaikum, ananda sakit hari ini.");
        click(screen, R.id.btnkirim);
        assertEquals("SUKSES!", dialogTitle());
        assertEquals("", text(screen, field));
        click(screen, fab);
        assertEquals(answers.getSimpleName(), next());
        Activity back = open(answers);
        shows(back, sentView, "Assalamualaikum, ananda sakit hari ini.", answerView, answer);

        // The second message goes out from the same send screen. brefresh on the answer screen
        // must then show it in place of the first, with the answer text unchanged.
        type(screen, field, "Mohon izin pulang lebih awal.");
        click(screen, R.id.btnkirim);
        assertEquals("SUKSES!", dialogTitle());
        click(back, R.id.brefresh);
        shows(back, sentView, "Mohon izin pulang lebih awal.", answerView, answer);
    }

    @Test
    public void messageToSchoolOfficeComesBackWithAnswer() {
        saveParent("hidayat", "ayahfauzan");
        // Only checks that the home button starts pesanwalisiswa; the helper opens its own send
        // screen.
        fromHome(R.id.bpesanwali, pesanwalisiswa.class);
        sendsAndReadsBack(pesanwalisiswa.class, R.id.etpesanwalisiswaketu, R.id.bjawabanpesanwalisiswaketu,
                jawabanpesanwalisiswaketu.class, R.id.tpesanwalisiswaketu, R.id.tjawabanpesanwalisiswaketu,
                "Kuitansi pembayaran SPP bulan Oktober bisa diambil di ruang TU.");
    }

    @Test
    public void homeroomTeacherNotesAndMessageWithAnswer() {
        saveParent("hidayat", "ayahfauzan");
        walikelaswali notes = fromHome(R.id.bwalikelaswali, walikelaswali.class);
        shows(notes, R.id.tnama, "Ahmad Fauzan Hidayat", R.id.tkelas, "VIII A", R.id.ttahun, "2024", R.id.tbulan, "November",
                R.id.tcatatanwalikelaswali, "Ananda perlu dibiasakan belajar malam, terutama Matematika.");
        // The message screen for the homeroom teacher is reached from the notes screen, not from
        // home.
        click(notes, R.id.bpesankewalikelaswali);
        assertEquals("pesanwalikelaswali", next());
        sendsAndReadsBack(pesanwalikelaswali.class, R.id.etpesanwalikelaswali, R.id.bjawabanpesanwalikelaswali,
                jawabanpesanwalikelaswali.class, R.id.tisispesankewalikelaswali, R.id.tjawabanpesankewalikelaswali,
                "Waalaikumsalam, Bapak. Izin sakit ananda sudah kami catat.");
    }

    @Test
    public void counsellorRecordAndMessageWithAnswer() {
        saveParent("hidayat", "ayahfauzan");
        bpbkwali notes = fromHome(R.id.bbpbkwali, bpbkwali.class);
        shows(notes, R.id.tnama, "Ahmad Fauzan Hidayat", R.id.tkelas, "VIII A", R.id.ttahun, "2024", R.id.tbulan, "November",
                R.id.tcatatanbpbkwali, "Bapak/Ibu, mohon dampingi ananda agar berangkat lebih pagi.");
        click(notes, R.id.bpesankebpbkwali);
        assertEquals("pesanbpbkwali", next());
        sendsAndReadsBack(pesanbpbkwali.class, R.id.tpesankebpbkwali, R.id.bjawabanpesanbpbkwali,
                jawabanpesanbpbkwali.class, R.id.tisispesanbpbkwali, R.id.tjawabanpesanbpbkwali,
                "Terima kasih, Bapak. Perkembangan ananda akan kami kabarkan tiap bulan.");
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void parentLoginReadsOwnChildsRecord() {
        // A second parent account must see its own child's record. That child's report gate is
        // inactive, and its entry button is disabled.
        saveParent("rahmat", "ayahsiti");
        assertEquals("Rahmat Hidayatullah", text(open(walihome1.class), R.id.logger));
        profilsiswawali child = open(profilsiswawali.class);
        assertEquals("Siti Nurhaliza Rahmawati", text(child, R.id.tnama));
        assertEquals("nurhaliza", text(child, R.id.tusername));
        pinturaportwali gate = open(pinturaportwali.class);
        assertEquals("TIDAK AKTIF Hubungi Wali Kelas!", text(gate, R.id.tinforaport));
        assertFalse(gate.findViewById(R.id.bmasukwali).isEnabled());
    }

    @Test
    public void wrongParentLoginReadsNothingAndStoresNoMessage() {
        // With a wrong password every screen stays blank and the gate reads as inactive. A send
        // fails with PESAN GAGAL! and keeps the typed text in the field.
        saveParent("hidayat", "salah");
        assertEquals("", text(open(walihome1.class), R.id.logger));
        assertEquals("", text(open(sppsiswawali.class), R.id.tnama));
        assertEquals("", text(open(profilsiswawali.class), R.id.tnama));
        pinturaportwali gate = open(pinturaportwali.class);
        assertEquals("TIDAK AKTIF Hubungi Wali Kelas!", text(gate, R.id.tinforaport));
        assertFalse(gate.findViewById(R.id.bmasukwali).isEnabled());
        pesanwalisiswa send = open(pesanwalisiswa.class);
        type(send, R.id.etpesanwalisiswaketu, "Mohon info jadwal ujian.");
        click(send, R.id.btnkirim);
        assertEquals("PESAN GAGAL!", dialogTitle());
        assertEquals("Mohon info jadwal ujian.", text(send, R.id.etpesanwalisiswaketu));
    }

    @Test
    public void emptyMessageIsRefusedAndNothingStored() {
        saveParent("hidayat", "ayahfauzan");
        for (Class<? extends Activity> type : List.of(pesanwalisiswa.class, pesanwalikelaswali.class, pesanbpbkwali.class)) {
            // Nothing is typed, so each send screen must refuse. The expected title ends in a
            // space.
            click(open(type), R.id.btnkirim);
            assertEquals(type.getSimpleName(), "PESAN HARUS DI ISI! ", takeDialog());
        }
        // Only the counsellor answer screen is checked to confirm that no refused message was
        // stored.
        assertEquals("", text(open(jawabanpesanbpbkwali.class), R.id.tisispesanbpbkwali));
    }

    @Test
    public void offlineEveryScreenSaysNoInternet() {
        saveParent("hidayat", "ayahfauzan");
        offline();
        // Each screen opened offline must raise its own NO INTERNET! dialog.
        for (Class<? extends Activity> type : List.of(profilsiswawali.class, pinturaportwali.class, raportsiswawali.class,
                walikelaswali.class, bpbkwali.class, jawabanpesanwalisiswaketu.class, jawabanpesanwalikelaswali.class,
                jawabanpesanbpbkwali.class)) {
            open(type);
            assertEquals(type.getSimpleName(), "NO INTERNET!", takeDialog());
        }
        // Offline, the report gate must keep its entry button disabled.
        assertFalse(open(pinturaportwali.class).findViewById(R.id.bmasukwali).isEnabled());
        // Alternating send screen class and the id of its message field. The class is cast back
        // from Object when it is used.
        Object[] sends = {pesanwalisiswa.class, R.id.etpesanwalisiswaketu, pesanwalikelaswali.class, R.id.etpesanwalikelaswali,
                pesanbpbkwali.class, R.id.tpesankebpbkwali};
        for (int i = 0; i < sends.length; i += 2) {
            Activity send = open((Class<? extends Activity>) sends[i]);
            type(send, (Integer) sends[i + 1], "Assalamualaikum");
            click(send, R.id.btnkirim);
            // An offline send must keep the typed text in the field.
            assertEquals("NO INTERNET!", takeDialog());
            assertEquals("Assalamualaikum", text(send, (Integer) sends[i + 1]));
        }
        pengumumanwali page = open(pengumumanwali.class);
        // The announcements page reports offline in its label, as "NO INTERNET" without the
        // exclamation mark, and hides its web view.
        assertEquals("NO INTERNET", text(page, R.id.lbpengumumanumum));
        assertFalse(shown(page, R.id.webview1));
    }
}
