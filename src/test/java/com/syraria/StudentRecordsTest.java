/*
 * Tests the student's record screens, such as bills, savings, report card and staff notes, and the
 * message screens that pair with them. reach opens a home page and follows one button; go follows
 * a button from a screen already open. Both assert the requested class and then build a fresh
 * instance. blank overwrites fields so that a refresh must write the server's values back.
 * sendTwice sends two messages and opens the matching answer screen, which must show the latest
 * one. Other tests cover a second student's values, failed sends under a wrong password, and every
 * screen with no network.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

/** Student jobs: bills, savings, report card, notes and messages to the school's staff. */
public class StudentRecordsTest extends ScreenTest {

    /** Opens home, clicks the button that leads on, checks that the app asks for that screen, and opens it. */
    <T extends Activity> T reach(Class<? extends Activity> home, int button, Class<T> screen) {
        // open waits for the home page's own requests and click waits for the button's, so only
        // the button's start request is left to check.
        click(open(home), button);
        assertEquals(screen.getSimpleName(), next());
        // The returned screen is a new instance with no extras, not the intent the app asked to
        // start.
        return open(screen);
    }

    /** Clicks from a screen to the next one, as the app asks for it. */
    <T extends Activity> T go(Activity from, int button, Class<T> screen) {
        click(from, button);
        assertEquals(screen.getSimpleName(), next());
        return open(screen);
    }

    /** Types the message and taps KIRIM. */
    static void send(Activity screen, int field, String text) {
        // Typing an empty string clears the field, which is how the empty-message check is
        // reached.
        type(screen, field, text);
        click(screen, R.id.btnkirim);
    }

    static void blank(Activity screen, int... ids) {
        // Writes "Nama" into each field. That is the text spp's tnama is expected to keep when
        // nothing loads offline, so after a refresh any server value seen proves the screen
        // fetched again.
        for (int id : ids) ((TextView) screen.findViewById(id)).setText("Nama");
    }

    static boolean enabled(Activity screen, int id) {
        return screen.findViewById(id).isEnabled();
    }

    @Test
    public void tuitionShowsOwnBillAndRefreshes() {
        saveStudent("fauzan", "fauzan123");
        spp s = reach(homesiswa2.class, R.id.bspp, spp.class);
        assertEquals("Ahmad Fauzan Hidayat", text(s, R.id.tnama));
        assertEquals("VIII A", text(s, R.id.tkelas));
        assertEquals("November", text(s, R.id.tbulan));
        assertEquals("2024", text(s, R.id.ttahun));
        assertEquals("Rp 150.000", text(s, R.id.ttagihan));
        assertEquals("Belum lunas", text(s, R.id.tketerangan));
        // pg1 is expected hidden once the replies have been handled.
        assertFalse(shown(s, R.id.pg1));
        blank(s, R.id.tnama, R.id.ttagihan, R.id.tketerangan);
        click(s, R.id.refresh);
        assertEquals("Ahmad Fauzan Hidayat", text(s, R.id.tnama));
        assertEquals("Rp 150.000", text(s, R.id.ttagihan));
        assertEquals("Belum lunas", text(s, R.id.tketerangan));
        // The refresh button must be usable again after the reload.
        assertTrue(enabled(s, R.id.refresh));
    }

    @Test
    public void otherBillsShowOwnBillAndRefresh() {
        saveStudent("fauzan", "fauzan123");
        tagihanlain t = reach(homesiswa2.class, R.id.btagihanlain, tagihanlain.class);
        assertEquals("Ahmad Fauzan Hidayat", text(t, R.id.tnama));
        assertEquals("Uang Buku Semester Ganjil", text(t, R.id.tnamatagihan));
        assertEquals("Rp 350.000", text(t, R.id.tjumlahtagihan));
        blank(t, R.id.tnamatagihan, R.id.tjumlahtagihan);
        click(t, R.id.refresh);
        assertEquals("Uang Buku Semester Ganjil", text(t, R.id.tnamatagihan));
        assertEquals("Rp 350.000", text(t, R.id.tjumlahtagihan));
        // On this screen btnkirim leads back to homesiswa2; it sends nothing.
        click(t, R.id.btnkirim);
        assertEquals("homesiswa2", next());
    }

    @Test
    public void savingsShowOwnBalanceAndRefresh() {
        saveStudent("fauzan", "fauzan123");
        tabungansiswa t = reach(homesiswa2.class, R.id.btabungan, tabungansiswa.class);
        assertEquals("Ahmad Fauzan Hidayat", text(t, R.id.tnama));
        assertEquals("Rp 1.250.000", text(t, R.id.tsaldotabungan));
        blank(t, R.id.tsaldotabungan);
        click(t, R.id.refresh);
        assertEquals("Rp 1.250.000", text(t, R.id.tsaldotabungan));
    }

    @Test
    public void reportGateLetsInAndReportShowsEverything() {
        saveStudent("fauzan", "fauzan123");
        pinturaport gate = reach(homesiswa2.class, R.id.braport, pinturaport.class);
        // The first student's gate reads AKTIF, and its button leads into the report.
        assertEquals("AKTIF", text(gate, R.id.tinforaport));
        raport r = go(gate, R.id.bmasuksiswa, raport.class);
        int[] ids = {R.id.tnama, R.id.tnis, R.id.tsemester, R.id.tqurdis, R.id.taqidah, R.id.tfiqih, R.id.tpkn,
                R.id.tbindo, R.id.tarab, R.id.tbinggris, R.id.tmtk, R.id.tfisika, R.id.tkimia, R.id.tbiologi,
                R.id.tsejarah, R.id.tsejarahindonesia, R.id.tgeografi, R.id.tekonomi, R.id.tsosiologi,
                R.id.tsenibudaya, R.id.tpenjas, R.id.tprakarya, R.id.ttaklim, R.id.tbahasaasing, R.id.tjumlah,
                R.id.tratarata, R.id.tranking, R.id.tsakit, R.id.tizin, R.id.ttanpaketerangan};
        // Parallel to ids: name, NIS, semester, 21 subject scores, then total, average, rank and
        // three absence counts. 1791 is the sum of the 21 scores, and 85.29 is 1791 / 21 = 85.2857
        // rounded to two places, so changing one score changes both.
        String[] want = {"Ahmad Fauzan Hidayat", "121132010001", "Ganjil", "88", "90", "86", "84", "87", "82", "85",
                "89", "83", "80", "86", "84", "85", "81", "82", "83", "88", "90", "87", "91", "80", "1791", "85.29",
                "3", "2", "1", "0"};
        for (int i = 0; i < ids.length; i++) assertEquals(want[i], text(r, ids[i]));
        assertTrue(text(r, R.id.tpesanwalikelas).startsWith("Pertahankan prestasimu"));
        blank(r, R.id.tnama, R.id.tmtk, R.id.tpesanwalikelas);
        click(r, R.id.refresh);
        assertEquals("Ahmad Fauzan Hidayat", text(r, R.id.tnama));
        // tmtk is index 10 in ids, so 89 is the same value the first read compared.
        assertEquals("89", text(r, R.id.tmtk));
        assertTrue(text(r, R.id.tpesanwalikelas).startsWith("Pertahankan prestasimu"));
    }

    @Test
    public void reportGateStaysClosedWithoutReportOrNetwork() {
        saveStudent("nurhaliza", "siti2012");
        pinturaport gate = open(pinturaport.class);
        // The second student has no active report, so the gate stays closed and its button
        // disabled.
        assertEquals("TIDAK AKTIF Hubungi Wali Kelas!", text(gate, R.id.tinforaport));
        assertFalse(enabled(gate, R.id.bmasuksiswa));
        saveStudent("fauzan", "fauzan123");
        offline();
        // Offline, the gate shows the NO INTERNET dialog and its button stays disabled even for a
        // student whose report is active.
        gate = open(pinturaport.class);
        assertEquals("NO INTERNET!", dialogTitle());
        assertFalse(enabled(gate, R.id.bmasuksiswa));
    }

    /** Sends two messages from a message screen, and opens its answer screen. */
    <T extends Activity> T sendTwice(Activity pesan, int field, int answerButton, Class<T> answerScreen) {
        // Only the dialog after the second send is checked. dialogTitle reads the latest dialog,
        // so the first dialog is left open and ignored.
        send(pesan, field, "Pesan pertama");
        send(pesan, field, "Pesan kedua");
        assertEquals("SUKSES!", dialogTitle());
        assertEquals("", text(pesan, field));
        // The answer screen must show the second message, proving it reads the latest one sent.
        return go(pesan, answerButton, answerScreen);
    }

    @Test
    public void officeMessageComesBackWithAnswer() {
        saveStudent("fauzan", "fauzan123");
        pesanketu p = reach(homesiswa2.class, R.id.bpesanketu, pesanketu.class);
        jawabanpesantu j = sendTwice(p, R.id.etpesanketu, R.id.bjawabanpesantu, jawabanpesantu.class);
        assertEquals("Pesan kedua", text(j, R.id.tpesansiswaketu));
        assertEquals("Surat keterangan aktif siswa sudah bisa diambil di ruang TU.", text(j, R.id.tjawabanpesantu));
    }

    @Test
    public void counsellorRecordAndMessage() {
        saveStudent("fauzan", "fauzan123");
        bpbk b = reach(homesiswa3.class, R.id.bbpbk, bpbk.class);
        assertEquals("Ahmad Fauzan Hidayat", text(b, R.id.tnama));
        assertEquals("VIII A", text(b, R.id.tkelas));
        assertEquals("2024", text(b, R.id.ttahun));
        assertEquals("November", text(b, R.id.tbulan));
        assertTrue(text(b, R.id.tcatatanbpbk).startsWith("Ananda aktif bertanya"));
        pesankebpbk p = go(b, R.id.bpesankebpbk, pesankebpbk.class);
        jawabanpesankebpbk j = sendTwice(p, R.id.etpesankebpbk, R.id.bjawabanpesankebpbk, jawabanpesankebpbk.class);
        assertEquals("Pesan kedua", text(j, R.id.tpesansiswakebpbk));
        assertTrue(text(j, R.id.tjawabanpesankebpbk).startsWith("Terima kasih sudah bercerita."));
    }

    @Test
    public void extracurricularResults() {
        saveStudent("fauzan", "fauzan123");
        infoextra x = reach(homesiswa3.class, R.id.bextra, infoextra.class);
        assertEquals("Ahmad Fauzan Hidayat", text(x, R.id.tnama));
        assertEquals("VIII A", text(x, R.id.tkelas));
        // The six grades are joined into one string, so one assertion checks them in this order:
        // futsal, volleyball, music, badminton, table tennis, scouting.
        assertEquals("A B B A C A", String.join(" ", text(x, R.id.tfutsall), text(x, R.id.tvolly), text(x, R.id.tmusik),
                text(x, R.id.tbulutangkis), text(x, R.id.ttenismeja), text(x, R.id.tpramuka)));
        assertFalse(shown(x, R.id.pg1));
    }

    @Test
    public void characterReport() {
        saveStudent("fauzan", "fauzan123");
        infokarakter k = reach(homesiswa3.class, R.id.bkarakter, infokarakter.class);
        assertEquals("Ahmad Fauzan Hidayat", text(k, R.id.tnama));
        assertEquals("November", text(k, R.id.tbulan));
        assertTrue(text(k, R.id.tkarakterkomulatif).startsWith("Sopan, jujur"));
        assertEquals("Aminah Syafitri, S.Pd.", text(k, R.id.tnamawalikelas));
    }

    @Test
    public void homeroomNoteAndMessage() {
        saveStudent("fauzan", "fauzan123");
        infowalikelas w = reach(homesiswa3.class, R.id.bpesanwali, infowalikelas.class);
        assertEquals("Ahmad Fauzan Hidayat", text(w, R.id.tnama));
        assertEquals("Fauzan rajin mengerjakan tugas. Mohon lebih teliti saat ulangan Matematika.", text(w, R.id.tcatatanwalikelas));
        assertEquals("Aminah Syafitri, S.Pd.", text(w, R.id.tnamawalikelas));
        pesankewalikelas p = go(w, R.id.bpesankewalikelas, pesankewalikelas.class);
        jawabanpesankewalikelas j = sendTwice(p, R.id.etpesankewalikelas, R.id.bjawabanpesankewalikelas,
                jawabanpesankewalikelas.class);
        assertEquals("Pesan kedua", text(j, R.id.tpesansiswakewalikelas));
        assertEquals("Baik, jadwal remedial Matematika hari Senin jam ke-7.", text(j, R.id.tjawabanpesankewalikelas));
    }

    @Test
    public void librarySummaryRecapsAndMessage() {
        saveStudent("fauzan", "fauzan123");
        perpustakaan p = reach(homesiswa3.class, R.id.bperpus, perpustakaan.class);
        assertEquals("0111234567", text(p, R.id.etnisn));
        assertEquals("Ahmad Fauzan Hidayat", text(p, R.id.tnama));
        // Visit count, loan total and both ratings are joined in that order.
        assertEquals("24 15 Sangat Aktif Rajin Membaca", String.join(" ", text(p, R.id.tjumlahkunjungan),
                text(p, R.id.tjumlahtotalpinjaman), text(p, R.id.tpredikatkunjungan), text(p, R.id.tpredikatpinjaman)));
        rekapkunjungan k = go(p, R.id.btnrekapkunjungan, rekapkunjungan.class);
        WebView page = k.findViewById(R.id.webview1);
        assertTrue(page.getVisibility() == WebView.VISIBLE);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/androidlogin/perpustakaan/rekapkunjungan.php"));
        // Each recap screen is reached from a fresh perpustakaan instance, since the earlier one
        // is no longer the current screen.
        rekappinjaman r = go(open(perpustakaan.class), R.id.btnrekappinjaman, rekappinjaman.class);
        page = r.findViewById(R.id.webview1);
        assertTrue(page.getVisibility() == WebView.VISIBLE);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/androidlogin/perpustakaan/rekappinjaman.php"));
        pesankeperpustakaan m = go(open(perpustakaan.class), R.id.bpesankeperpustakaan, pesankeperpustakaan.class);
        jawabanpesankeperpustakaan j = sendTwice(m, R.id.etpesankeperpustakaan, R.id.bjawabanpesankeperpustakaan,
                jawabanpesankeperpustakaan.class);
        assertEquals("Pesan kedua", text(j, R.id.tpesansiswakeperpustakaan));
        assertTrue(text(j, R.id.tjawabanpesankeperpustakaan).startsWith("Buku Ensiklopedia Sains"));
    }

    @Test
    public void secondStudentSeesOwnValues() {
        saveStudent("nurhaliza", "siti2012");
        spp s = open(spp.class);
        assertEquals("Siti Nurhaliza Rahmawati Rp 125.000 Lunas",
                String.join(" ", text(s, R.id.tnama), text(s, R.id.ttagihan), text(s, R.id.tketerangan)));
        assertEquals("Rp 275.000", text(open(tagihanlain.class), R.id.tjumlahtagihan));
        assertEquals("Rp 475.500", text(open(tabungansiswa.class), R.id.tsaldotabungan));
        assertTrue(text(open(bpbk.class), R.id.tcatatanbpbk).startsWith("Siswi pendiam"));
        infoextra x = open(infoextra.class);
        // A dash is the value expected for the first extracurricular, where the first student has
        // a grade.
        assertEquals("- C A B B B", String.join(" ", text(x, R.id.tfutsall), text(x, R.id.tvolly),
                text(x, R.id.tmusik), text(x, R.id.tbulutangkis), text(x, R.id.ttenismeja), text(x, R.id.tpramuka)));
        assertTrue(text(open(infokarakter.class), R.id.tkarakterkomulatif).startsWith("Disiplin dan tertib"));
        assertTrue(text(open(infowalikelas.class), R.id.tcatatanwalikelas).startsWith("Siti cepat"));
        assertEquals("Cukup", text(open(perpustakaan.class), R.id.tpredikatkunjungan));
        assertTrue(text(open(jawabanpesantu.class), R.id.tjawabanpesantu).startsWith("Kartu pelajar"));
        assertTrue(text(open(jawabanpesankebpbk.class), R.id.tjawabanpesankebpbk).startsWith("Pesanmu sudah"));
        assertTrue(text(open(jawabanpesankewalikelas.class), R.id.tjawabanpesankewalikelas).startsWith("Tugas Bahasa Sunda"));
        assertTrue(text(open(jawabanpesankeperpustakaan.class), R.id.tjawabanpesankeperpustakaan).startsWith("Jam buka"));
    }

    @Test
    public void messageScreensRefuseEmptyTextAndReportFailure() {
        // A wrong password makes every send fail. All four message screens are opened before any
        // is used.
        saveStudent("fauzan", "wrong");
        Activity[] screens = {open(pesanketu.class), open(pesankebpbk.class), open(pesankewalikelas.class),
                open(pesankeperpustakaan.class)};
        int[] fields = {R.id.etpesanketu, R.id.etpesankebpbk, R.id.etpesankewalikelas, R.id.etpesankeperpustakaan};
        for (int i = 0; i < screens.length; i++) {
            send(screens[i], fields[i], "");
            // takeDialog closes the dialog it reads, so the next check in the loop cannot see an
            // earlier, still-open dialog.
            assertEquals("PESAN HARUS DI ISI! ", takeDialog());
            send(screens[i], fields[i], "Halo");
            assertEquals("PESAN GAGAL!", takeDialog());
            // A failed send keeps the typed text in the field.
            assertEquals("Halo", text(screens[i], fields[i]));
        }
    }

    @Test
    public void studentScreensSayNoInternetOffline() {
        saveStudent("fauzan", "fauzan123");
        offline();
        Class<?>[] reads = {spp.class, tagihanlain.class, tabungansiswa.class, raport.class, bpbk.class,
                infoextra.class, infokarakter.class, infowalikelas.class, perpustakaan.class, jawabanpesantu.class,
                jawabanpesankebpbk.class, jawabanpesankewalikelas.class, jawabanpesankeperpustakaan.class};
        for (Class<?> type : reads) {
            open(type.asSubclass(Activity.class));
            // The class name is the failure message, so the screen that skipped the dialog is
            // named.
            assertEquals(type.getSimpleName(), "NO INTERNET!", takeDialog());
        }
        spp s = open(spp.class);
        // Closes the dialog from opening, so the following check sees only the one the refresh
        // shows.
        takeDialog();
        assertTrue(enabled(s, R.id.refresh));
        assertFalse(shown(s, R.id.pg1));
        click(s, R.id.refresh);
        assertEquals("NO INTERNET!", takeDialog());
        // Nothing was loaded, so the field keeps the text "Nama".
        assertEquals("Nama", text(s, R.id.tnama));
        Activity[] pages = {open(rekapkunjungan.class), open(rekappinjaman.class)};
        for (Activity page : pages) {
            // The two recap screens show NO INTERNET in their label and hide the WebView, instead
            // of opening a dialog.
            assertEquals("NO INTERNET", text(page, R.id.lbsoal));
            assertFalse(shown(page, R.id.webview1));
        }
        Activity p = open(pesanketu.class);
        send(p, R.id.etpesanketu, "Halo");
        // Sending offline shows the same dialog as reading.
        assertEquals("NO INTERNET!", takeDialog());
    }
}
