// Stand-in for the school's PHP server (for runs and tests on this machine): it answers the app's
// form POSTs to /androidlogin/PATH.php from stubs/school.json and keeps what is written in memory.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SchoolServer {

    // Login path -> the kind of account it lets in.
    private static final Map<String, String> LOGINS = Map.of(
            "login", "student",
            "loginsiswa", "student",
            "loginalumni", "alumni",
            "loginguru", "teacher",
            "loginwalisiswa", "parent");

    // Message write path -> {form field that carries the text, read path that gives it back}.
    // Nothing reads pesanosis back, so its text is kept under its own path.
    private static final Map<String, String[]> MESSAGES = Map.of(
            "bpbk/pesankebpbk", new String[] {"txtPesankebpbk", "bpbk/isipesankebpbk"},
            "tu/pesanketu", new String[] {"txtPesanketu", "tu/isipesantu"},
            "walikelas/pesankewalikelas", new String[] {"txtPesankewalikelas", "walikelas/isipesankewalikelas"},
            "perpustakaan/pesankeperpustakaan",
            new String[] {"txtPesankeperpustakaan", "perpustakaan/isipesankeperpustakaan"},
            "suarasiswa/suarasiswa", new String[] {"txtSuarasiswa", "jawabanpesan/suarasiswa"},
            "pesanosis/pesanosis", new String[] {"txtPesanosis", "pesanosis/pesanosis"},
            "wali/bpbk/pesankebpbkwali", new String[] {"txtPesankebpbkwali", "wali/bpbk/isipesankebpbkwali"},
            "wali/walikelas/pesankewalikelaswali",
            new String[] {"txtPesankewalikelaswali", "wali/walikelas/isipesankewalikelaswali"},
            "wali/pesan/pesanwalisiswa", new String[] {"txtPesanwalisiswa", "wali/pesan/isipesanwalisiswaketu"});

    private static final String DONE = "SUKSES";

    private static class Account {
        String kind;
        String username;
        String password;
        String no;
        transient Map<String, String> sent = new HashMap<>();
    }

    private static class Data {
        String flashnews;
        List<Account> accounts;
        Map<String, Map<String, String>> records;
    }

    private final Data data;
    private final byte[] photo;
    private final HttpServer server;

    private SchoolServer(Data data, byte[] photo) throws IOException {
        this.data = data;
        this.photo = photo;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    // The data come from stubs/school.json, or from the file the system property school.data names.
    public static SchoolServer start() throws IOException {
        Data data;
        Path file = Path.of(System.getProperty("school.data", "stubs/school.json"));
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
        SchoolServer school = new SchoolServer(data, Files.readAllBytes(Path.of("stubs/photo.png")));
        school.server.start();
        return school;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("POST") && path.startsWith("/androidlogin/") && path.endsWith(".php")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = answer(path.substring("/androidlogin/".length(), path.length() - ".php".length()), parse(body));
            send(exchange, 200, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/photo/") && path.endsWith(".png")
                && data.records.containsKey(path.substring("/photo/".length(), path.length() - ".png".length()))) {
            send(exchange, 200, "image/png", photo);
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
        }
    }

    private String answer(String path, Map<String, String> form) {
        String kind = LOGINS.get(path);
        if (kind != null) {
            String prefix = kind.equals("parent") ? "txtwali" : "txt";
            return find(form.get(prefix + "Username"), form.get(prefix + "Password"), kind) != null ? "16" : "update16";
        }
        if (path.equals("flashnews")) {
            return data.flashnews;
        }
        if (path.equals("profilsiswa/update")) {
            return update(form);
        }
        if (path.equals("profilsiswa/updatepassword")) {
            return updatePassword(form);
        }
        Account account = path.startsWith("wali/")
                ? find(form.get("txtwaliUsername"), form.get("txtwaliPassword"), "parent")
                : find(form.get("txtUsername"), form.get("txtPassword"), "student", "alumni", "teacher");
        if (account == null) {
            return "";
        }
        String[] message = MESSAGES.get(path);
        if (message != null) {
            String text = form.get(message[0]);
            if (text == null) {
                return "";
            }
            account.sent.put(message[1], text);
            return DONE;
        }
        return read(account, path);
    }

    // The value of a read path for this account; wali/ paths read the child's record.
    private String read(Account account, String path) {
        if (account.sent.containsKey(path)) {
            return account.sent.get(path);
        }
        Map<String, String> record = data.records.getOrDefault(account.no, Map.of());
        if (!record.containsKey(path) && path.startsWith("wali/")) {
            String[] parts = path.split("/", 3);
            if (parts.length == 3) {
                path = parts[1].replaceFirst("wali$", "") + "/" + parts[2];
            }
        }
        Account owner = owner(account.no);
        switch (path) {
            case "profilsiswa/username":
                return owner == null ? "" : owner.username;
            case "profilsiswa/password":
                return owner == null ? "" : owner.password;
            case "profilsiswa/urlphoto":
                return url() + "/photo/" + account.no + ".png";
            default:
                return record.getOrDefault(path, "");
        }
    }

    private String update(Map<String, String> form) {
        Map<String, String> record = data.records.get(form.getOrDefault("txtNo", ""));
        if (record == null) {
            return "";
        }
        for (Map.Entry<String, String> field : form.entrySet()) {
            String key = field.getKey();
            if (key.startsWith("txt") && !key.equals("txtNo")) {
                String name = key.equals("txtEmail2") ? "email" : key.substring(3).toLowerCase(Locale.ROOT);
                record.put("profilsiswa/" + name, field.getValue());
            }
        }
        return DONE;
    }

    private String updatePassword(Map<String, String> form) {
        Account owner = owner(form.getOrDefault("txtNo", ""));
        String username = form.get("txtUsername");
        String password = form.get("txtPassword");
        if (owner == null || username == null || password == null) {
            return "";
        }
        owner.username = username;
        owner.password = password;
        return DONE;
    }

    private Account find(String username, String password, String... kinds) {
        if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
            return null;
        }
        for (Account account : data.accounts) {
            if (account.username.equals(username) && account.password.equals(password)
                    && Arrays.asList(kinds).contains(account.kind)) {
                return account;
            }
        }
        return null;
    }

    // The student, alumni or teacher account that owns record no.
    private Account owner(String no) {
        for (Account account : data.accounts) {
            if (account.no.equals(no) && !account.kind.equals("parent")) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
