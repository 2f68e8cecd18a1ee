/*
 * Tests the student's home pages and the screens they lead to against the school server that
 * ScreenTest starts. Each test saves a student login into preferences, opens screens through the
 * helpers that wait for server replies, and then checks texts, visibility, dialog titles and which
 * activity the app asked to start. Navigation is checked through the recorded start requests. go
 * first asserts the requested class and then builds a fresh instance, so the calls must follow the
 * click that asked for that screen. Several tests switch the saved login partway through, to show
 * that updates and replies belong to one student only.
 */
package com.syraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The student's home pages, page screens, profile, login change, student voice and OSIS. */
public class StudentPagesTest extends ScreenTest {

    /** Checks that the screen asked for next is the expected one, and opens it as the app would. */
    <T extends Activity> T go(Class<T> type) {
        // next() takes the earliest recorded start request off the queue. An unchecked request
        // from an earlier click would therefore be compared here instead.
        assertEquals(type.getSimpleName(), next());
        // open builds the screen from a plain Intent(app, type), so extras the app put on its own
        // intent are not passed to the new screen.
        return open(type);
    }

    static String page(Activity screen) {
        // Returns the URL last handed to the WebView, as Robolectric's shadow records it, not a
        // page that was downloaded.
        return shadowOf((WebView) screen.findViewById(R.id.webview1)).getLastLoadedUrl();
    }

    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Waits for any server request the button sent, so the next assertion sees its reply.
        settle();
    }

    void opens(Activity screen, int id, Class<?> type) {
        // Unlike click, this does not wait for the server. Only the start request is checked, and
        // next() removes it from the queue.
        screen.findViewById(id).performClick();
        assertEquals(type.getSimpleName(), next());
    }

    @Test
    public void homePagesGreetOpenEveryScreenLogOutAndAskBeforeExit() {
        saveStudent("fauzan", "fauzan123");
        // The saved username and password decide which student record the server sends back.
        // logger then shows that student's full name.
        homesiswa home = open(homesiswa.class);
        assertEquals("Ahmad Fauzan Hidayat", text(home, R.id.logger));
        assertTrue(shown(home, R.id.logger));
        assertFalse(shown(home, R.id.tpassworddetector));
        opens(home, R.id.bsoal, soal.class);
        opens(home, R.id.bprofil, profilsiswa.class);
        opens(home, R.id.bpengumuman, pengumuman.class);
        opens(home, R.id.bsuarasiswa, suarasiswa.class);
        opens(home, R.id.bosis, osis.class);
        // The exit button has no id, so it is found by its visible text.
        clickButton(home, "KELUAR");
        assertEquals("KELUAR APLIKASI?", dialogTitle());
        // The exit dialog is left open. The click goes straight to the bnext view of the page
        // underneath and leads on to page two.
        click(home, R.id.bnext);

        homesiswa2 home2 = go(homesiswa2.class);
        assertEquals("Ahmad Fauzan Hidayat", text(home2, R.id.logger));
        opens(home2, R.id.btagihanlain, tagihanlain.class);
        opens(home2, R.id.bspp, spp.class);
        opens(home2, R.id.braport, pinturaport.class);
        opens(home2, R.id.btabungan, tabungansiswa.class);
        opens(home2, R.id.bpesanketu, pesanketu.class);
        opens(home2, R.id.bkembali, homesiswa.class);
        // On page two the back press also asks to exit instead of going back to page one.
        home2.onBackPressed();
        assertEquals("KELUAR APLIKASI?", dialogTitle());
        click(home2, R.id.bnext);

        homesiswa3 home3 = go(homesiswa3.class);
        assertEquals("Ahmad Fauzan Hidayat", text(home3, R.id.logger));
        opens(home3, R.id.bbpbk, bpbk.class);
        opens(home3, R.id.bextra, infoextra.class);
        opens(home3, R.id.bkarakter, infokarakter.class);
        opens(home3, R.id.bperpus, perpustakaan.class);
        opens(home3, R.id.bpesanwali, infowalikelas.class);
        opens(home3, R.id.bprogramsiswa, programsiswa.class);
        opens(home3, R.id.bkembali, homesiswa2.class);
        clickButton(home3, "KELUAR");
        assertEquals("KELUAR APLIKASI?", dialogTitle());

        click(home3, R.id.tlogout1);
        // An empty map shows that logging out removed both keys, not just blanked their values.
        assertTrue(app.getSharedPreferences("login.conf", 0).getAll().isEmpty());
        // The logout screen's OK button leads to the login screen, MainActivity2.
        click(go(logoutsiswa.class), R.id.bok);
        assertEquals("MainActivity2", next());
    }

    @Test
    public void announcementsPageLoadsAndShowsItsTitle() {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa.class), R.id.bpengumuman);
        pengumuman screen = go(pengumuman.class);
        // Only the end of the URL is compared, because the host part comes from server.url, which
        // startServer sets for each run.
        assertTrue(page(screen).endsWith("/android/file/pengumumanmts.php"));
        assertTrue(shown(screen, R.id.webview1));
        assertEquals("PENGUMUMAN", text(screen, R.id.lbsoal));
        assertFalse(shown(screen, R.id.pg1));
        // On this screen btnkirim returns to the home page; it sends nothing.
        click(screen, R.id.btnkirim);
        assertEquals("homesiswa", next());
    }

    @Test
    public void questionSheetsLeadToTheSubmittedWorkList() {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa.class), R.id.bsoal);
        soal sheets = go(soal.class);
        assertTrue(page(sheets).endsWith("/android/file/soalmts.php"));
        assertTrue(shown(sheets, R.id.webview1));
        assertEquals("SOAL", text(sheets, R.id.lbsoal));
        click(sheets, R.id.bdaftarkumpul);
        daftarkumpul list = go(daftarkumpul.class);
        assertTrue(page(list).endsWith("/android/file/daftarkumpulmts.php"));
        assertTrue(shown(list, R.id.webview1));
        assertEquals("DAFTAR KUMPUL", text(list, R.id.lbdaftarkumpul));
        // The back press is checked as a start request for soal, because next() reads recorded
        // intents, not a back stack.
        list.onBackPressed();
        assertEquals("soal", next());
    }

    @Test
    public void osisShowsTheStudentsValuesGalleryAndMessage() {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa.class), R.id.bosis);
        osis screen = go(osis.class);
        assertEquals("Ahmad Fauzan Hidayat", text(screen, R.id.tnama));
        assertEquals("VIII A", text(screen, R.id.tkelas));
        assertEquals("Sekretaris OSIS", text(screen, R.id.tjabatan));
        assertEquals("Peringatan Maulid Nabi, Sabtu 23 November 2024 di aula madrasah.", text(screen, R.id.tagenda));
        assertEquals("Menyusun notulen rapat pengurus OSIS, Jumat 22 November 2024.", text(screen, R.id.tagendaanda));
        assertEquals("Mari sukseskan class meeting akhir semester dengan sportif.", text(screen, R.id.tpesanketuaosis));
        assertEquals("Program kerja tercapai 75%", text(screen, R.id.tketercapaian));
        assertTrue(shown(screen, R.id.tketercapaian));

        click(screen, R.id.bgaleriosis);
        galeriosis gallery = go(galeriosis.class);
        assertTrue(page(gallery).endsWith("/android/file/galeriosis.php"));
        assertTrue(shown(gallery, R.id.webview1));
        assertTrue(gallery.findViewById(R.id.refresh).isEnabled());
        gallery.onBackPressed();

        click(go(osis.class), R.id.bpesanosis);
        pesanosis message = go(pesanosis.class);
        click(message, R.id.btnkirim);
        // The expected title ends in a space. assertEquals compares exactly, so dropping that
        // space in the app fails this check.
        assertEquals("PESAN HARUS DI ISI! ", dialogTitle());
        type(message, R.id.tpesankamukeosis, "Usul lomba kaligrafi");
        click(message, R.id.btnkirim);
        assertEquals("SUKSES!", dialogTitle());
        // A successful send clears the field. The failure cases in other tests expect the text to
        // stay.
        assertEquals("", text(message, R.id.tpesankamukeosis));
    }

    @Test
    public void studentProgrammesPageOpensFromPageThreeAndReloads() {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa3.class), R.id.bprogramsiswa);
        programsiswa screen = go(programsiswa.class);
        assertTrue(page(screen).endsWith("/android/file/programmts.php"));
        assertTrue(shown(screen, R.id.webview1));
        assertEquals("PROGRAM MADRASAH", text(screen, R.id.lbprogram));
        ((WebView) screen.findViewById(R.id.webview1)).loadUrl("about:blank");
        click(screen, R.id.refresh);
        assertTrue(page(screen).endsWith("/android/file/programmts.php"));
        assertTrue(shown(screen, R.id.webview1));
        assertEquals("PROGRAM MADRASAH", text(screen, R.id.lbprogram));
        assertTrue(screen.findViewById(R.id.refresh).isEnabled());
        // With the server stopped, the next refresh cannot reach it. The screen is expected to put
        // TIME OUT in its label and keep the refresh button usable.
        server.stop();
        click(screen, R.id.refresh);
        assertEquals("TIME OUT", text(screen, R.id.lbprogram));
        assertTrue(shown(screen, R.id.lbprogram));
        assertFalse(shown(screen, R.id.pg1));
        assertTrue(screen.findViewById(R.id.refresh).isEnabled());
        clickButton(screen, "KEMBALI");
        assertEquals("homesiswa3", next());
    }

    @Test
    public void profileShowsEveryFieldAndThePhoto() throws Exception {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa.class), R.id.bprofil);
        profilsiswa screen = go(profilsiswa.class);
        // ids and values are parallel arrays of 22 entries each: ids[i] must show values[i].
        // Adding a field means adding to both at the same index, or the loop reads past the end of
        // values.
        int[] ids = {R.id.etnisn, R.id.tnama, R.id.tusername, R.id.tpassword, R.id.tkelas, R.id.ttempatlahir,
                R.id.ttanggallahir, R.id.talamat, R.id.tnohp, R.id.temail, R.id.tcitacita, R.id.tnamaayah,
                R.id.tpekerjaanayah, R.id.tpendidikanayah, R.id.talamatayah, R.id.tnamaibu, R.id.tpekerjaanibu,
                R.id.tpendidikanibu, R.id.talamatibu, R.id.tasalmadrasah, R.id.ttahunmasuk, R.id.tnamawalikelas};
        String[] values = {"1001", "Ahmad Fauzan Hidayat", "fauzan", "fauzan123", "VIII A", "Bogor", "14 Maret 2011",
                "Jl. Kenanga No. 12, RT 03/RW 05, Kel. Sukamaju, Kec. Cibinong, Kab. Bogor", "0812-8745-3310",
                "fauzan.hidayat@gmail.com", "Dokter", "Hidayat Sulaiman", "Wiraswasta", "SMA",
                "Jl. Kenanga No. 12, RT 03/RW 05, Kel. Sukamaju, Kec. Cibinong, Kab. Bogor", "Nur Aini", "Guru", "S1",
                "Jl. Kenanga No. 12, RT 03/RW 05, Kel. Sukamaju, Kec. Cibinong, Kab. Bogor", "MI Al-Hidayah Cibinong",
                "2023", "Aminah Syafitri, S.Pd."};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(screen, ids[i]));
            // The expected value is the failure message, so a hidden field is named in the report.
            assertTrue(values[i], shown(screen, ids[i]));
        }
        assertFalse(shown(screen, R.id.pg1));
        // The password is present as plain text, but the view must mask it with a password
        // transformation.
        assertTrue(((TextView) screen.findViewById(R.id.tpassword)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ImageView photo = screen.findViewById(R.id.iphotosiswa);
        // The photo does not arrive within settle, so the test polls instead. It runs at most 250
        // rounds of 20 ms looper time plus 20 ms real sleep, roughly 5 s, until a drawable is set.
        for (int i = 0; i < 250 && photo.getDrawable() == null; i++) {
            // idleFor moves the paused looper's clock forward so delayed posts run, and the sleep
            // gives the background work real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(photo.getDrawable());
        assertTrue(screen.findViewById(R.id.refresh).isEnabled());
    }

    @Test
    public void editedProfileIsSavedAndShownByTheProfile() {
        saveStudent("fauzan", "fauzan123");
        click(open(profilsiswa.class), R.id.beditprofile);
        editprofile edit = go(editprofile.class);
        // The edit form arrives already filled from the student's server record.
        assertEquals("1001", text(edit, R.id.etno));
        assertEquals("Ahmad Fauzan Hidayat", text(edit, R.id.etnama));
        assertEquals("Nur Aini", text(edit, R.id.etnamaibu));
        assertEquals("Guru", text(edit, R.id.etpekerjaaanibu));
        type(edit, R.id.etnohp, "0813-1111-2222");
        type(edit, R.id.etemail, "fauzan.baru@gmail.com");
        type(edit, R.id.etpekerjaaanibu, "Kepala Sekolah");
        click(edit, R.id.btnupdate);
        assertEquals("Update berhasil!", dialogTitle());
        // The back press asks for profilsiswa. The fresh profile reads from the server again, so
        // matching values prove the server stored the edit.
        edit.onBackPressed();

        profilsiswa profile = go(profilsiswa.class);
        assertEquals("0813-1111-2222", text(profile, R.id.tnohp));
        assertEquals("fauzan.baru@gmail.com", text(profile, R.id.temail));
        assertEquals("Kepala Sekolah", text(profile, R.id.tpekerjaanibu));
        assertEquals("Ahmad Fauzan Hidayat", text(profile, R.id.tnama));
        // Fields that were not edited must keep their old values.
        assertEquals("Dokter", text(profile, R.id.tcitacita));
    }

    @Test
    public void profileUpdateChangesOnlyThatStudentAndTheNameEveryScreenReads() {
        saveStudent("fauzan", "fauzan123");
        editprofile edit = open(editprofile.class);
        type(edit, R.id.etnama, "Ahmad Fauzan Hidayatullah");
        click(edit, R.id.btnupdate);
        // Both the home page and the login-change form read the new name from the server.
        assertEquals("Ahmad Fauzan Hidayatullah", text(open(homesiswa.class), R.id.logger));
        assertEquals("Ahmad Fauzan Hidayatullah", text(open(updateusernamedanpassword.class), R.id.etnama));

        // Switching the saved login to the second student shows that the name change touched only
        // the first student's record.
        saveStudent("nurhaliza", "siti2012");
        profilsiswa other = open(profilsiswa.class);
        assertEquals("Siti Nurhaliza Rahmawati", text(other, R.id.tnama));
        assertEquals("siti.nurhaliza12@yahoo.co.id", text(other, R.id.temail));
    }

    @Test
    public void changedLoginReplacesTheOldPair() {
        saveStudent("fauzan", "fauzan123");
        click(open(profilsiswa.class), R.id.btnupdatepass);
        updateusernamedanpassword change = go(updateusernamedanpassword.class);
        assertEquals("1001", text(change, R.id.etno));
        assertEquals("Ahmad Fauzan Hidayat", text(change, R.id.etnama));
        assertEquals("fauzan", text(change, R.id.etusername));
        assertEquals("fauzan123", text(change, R.id.etpassword));
        assertTrue(((TextView) change.findViewById(R.id.etpassword)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(change, R.id.etusername, "fauzanh");
        type(change, R.id.etpassword, "rahasia77");
        click(change, R.id.btnup2);
        assertEquals("Update berhasil!", dialogTitle());
        // Confirming the success dialog sends the app to MainActivity and clears the saved login,
        // as the next lines check.
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        // MainActivity, once built, at once asks for the login screen.
        go(MainActivity.class);
        assertEquals("MainActivity2", next());
        assertTrue(app.getSharedPreferences("login.conf", 0).getAll().isEmpty());
        MainActivity2 login = open(MainActivity2.class);
        ((Spinner) login.findViewById(R.id.spinnerlogin)).setSelection(1);
        type(login, R.id.etUsername, "fauzan");
        type(login, R.id.etPassword, "fauzan123");
        click(login, R.id.btnlogin);
        // The old pair is refused, and no screen is asked for, so next() is null.
        assertEquals("LOGIN GAGAL!", dialogTitle());
        assertEquals(null, next());
        type(login, R.id.etUsername, "fauzanh");
        type(login, R.id.etPassword, "rahasia77");
        click(login, R.id.btnlogin);
        assertEquals("homesiswa", next());

        profilsiswa profile = open(profilsiswa.class);
        assertEquals("fauzanh", text(profile, R.id.tusername));
        assertEquals("rahasia77", text(profile, R.id.tpassword));
        assertEquals("Ahmad Fauzan Hidayat", text(profile, R.id.tnama));
    }

    @Test
    public void updatesFailWhenTheStudentIsNotRecognised() {
        // A wrong password means the server matches no student. The forms then stay empty and
        // every update is refused.
        saveStudent("fauzan", "salah");
        updateusernamedanpassword change = open(updateusernamedanpassword.class);
        assertEquals("", text(change, R.id.etno));
        type(change, R.id.etusername, "baru");
        type(change, R.id.etpassword, "baru123");
        click(change, R.id.btnup2);
        assertEquals("UPDATE GAGAL!", dialogTitle());
        assertEquals("", text(open(profilsiswa.class), R.id.tnama));
        editprofile edit = open(editprofile.class);
        type(edit, R.id.etnama, "Orang Lain");
        click(edit, R.id.btnupdate);
        assertEquals("UPDATE GAGAL!", dialogTitle());

        // With the correct pair saved again, the record is unchanged. Neither failed update
        // altered the name or the password.
        saveStudent("fauzan", "fauzan123");
        profilsiswa profile = open(profilsiswa.class);
        assertEquals("Ahmad Fauzan Hidayat", text(profile, R.id.tnama));
        assertEquals("fauzan123", text(profile, R.id.tpassword));
    }

    @Test
    public void studentVoiceMessageComesBackWithTheAnswer() {
        saveStudent("fauzan", "fauzan123");
        click(open(homesiswa.class), R.id.bsuarasiswa);
        suarasiswa voice = go(suarasiswa.class);
        click(voice, R.id.btnkirim);
        assertEquals("PESAN HARUS DI ISI! ", dialogTitle());
        type(voice, R.id.etsuarasiswa, "Mohon tambah tempat wudu");
        click(voice, R.id.btnkirim);
        assertEquals("SUKSES!", dialogTitle());
        assertEquals("", text(voice, R.id.etsuarasiswa));
        type(voice, R.id.etsuarasiswa, "Mohon perbaiki kipas kelas VIII A");
        click(voice, R.id.btnkirim);
        // The third message is sent without checking its dialog. The answer screen must show this
        // latest message.
        click(voice, R.id.bjawabanpesan);

        SubActivity answer = go(SubActivity.class);
        assertEquals("Mohon perbaiki kipas kelas VIII A", text(answer, R.id.tsuarasiswa));
        assertEquals("Usulan penambahan tempat wudu sudah diteruskan ke bagian sarana.", text(answer, R.id.tjawabanpesan));
        assertTrue(shown(answer, R.id.tjawabanpesan));
        answer.onBackPressed();

        // The saved password is changed after the answer screen is left. Its back press asked for
        // suarasiswa, which go takes, and the send then fails.
        saveStudent("fauzan", "lupa");
        suarasiswa again = go(suarasiswa.class);
        type(again, R.id.etsuarasiswa, "Pesan lagi");
        click(again, R.id.btnkirim);
        assertEquals("PESAN GAGAL!", dialogTitle());
        // A failed send keeps the typed text, so the student can try again.
        assertEquals("Pesan lagi", text(again, R.id.etsuarasiswa));
    }

    @Test
    public void secondStudentSeesHerOwnValues() {
        saveStudent("nurhaliza", "siti2012");
        assertEquals("Siti Nurhaliza Rahmawati", text(open(homesiswa.class), R.id.logger));
        assertEquals("Siti Nurhaliza Rahmawati", text(open(homesiswa3.class), R.id.logger));
        profilsiswa profile = open(profilsiswa.class);
        assertEquals("1002", text(profile, R.id.etnisn));
        assertEquals("VII B", text(profile, R.id.tkelas));
        assertEquals("nurhaliza", text(profile, R.id.tusername));
        assertEquals("Drs. Mulyadi Saputra", text(profile, R.id.tnamawalikelas));
        assertEquals("Euis Komariah", text(open(editprofile.class), R.id.etnamaibu));
        assertEquals("Anggota Seksi Keagamaan", text(open(osis.class), R.id.tjabatan));
        // Opening the answer screen directly still shows the reply meant for the student whose
        // login is saved.
        assertEquals("Terima kasih, jadwal piket kelas akan dibahas pada rapat OSIS.",
                text(open(SubActivity.class), R.id.tjawabanpesan));
    }
}
