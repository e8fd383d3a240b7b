/*
 * SchoolServer: a stand-in for the school's server (the real one can't be reached), for running
 * and testing the app on this machine. It serves every path of the app's API/Interface/*.java from
 * a seed JSON file (stubs/data/school.json) held in memory: it checks passwords, filters by
 * student, class, section, date and day, computes attendance counts, stores and deletes leaves,
 * stores uploaded pictures and changed passwords. Changes last only as long as the server runs.
 * Uses only the JDK's com.sun.net.httpserver and Gson.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer implements HttpHandler {

    // Accepts 5/3/2024 (as the app's date picker writes it) and 05/03/2024; replies use dd/MM/yyyy.
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("dd/MM/uuuu");
    private static final String[] LEAVE_SESSION = {"Full Day", "Forenoon", "Afternoon"}; // = AppConstant.LEAVE_SESSION
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject db;

    private SchoolServer(JsonObject db) {
        this.db = db;
    }

    public static HttpServer start(int port, String seedPath) throws IOException {
        JsonObject db;
        try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new SchoolServer(db));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/data/school.json");
        System.out.println("School server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))); // passwords come as form fields
        }
        JsonObject reply;
        synchronized (db) {
            reply = route(ex, ex.getRequestURI().getPath().replaceFirst("^/+", ""), q);
        }
        byte[] body = reply == null ? "Not found".getBytes(StandardCharsets.UTF_8) : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "login/dostudentlogin": return login(q.get("uname"), q.get("pass"));
            case "parentapp/forgotpassword": return forgotPassword(q.get("mob"));
            case "parentapp/changeparentpassword": return changePassword(q.get("studentid"), q.get("oldpwd"), q.get("pwd"));
            case "Gallery/uploadImage": return upload(ex);
        }
        String sid = q.containsKey("studentid") ? q.get("studentid") : q.get("userid");
        JsonObject st = find("students", "id", sid);
        boolean known = st != null;
        switch (path) {
            case "parentapp/getStudentProfile": return known ? ok(profile(st)) : unknown();
            case "parentapp/getSchoolLogo": return known ? ok(obj("logo", s(school(st), "logo"))) : unknown();
            case "parentapp/getParentNewsList": return known ? ok(news(st)) : unknown();
            case "parentapp/getParentHomeworkList": return known ? homework(st, q.get("refdt")) : unknown();
            case "parentapp/getParentTimeTableList": return known ? ok(timetable(st, q.get("day"))) : unknown();
            case "parentapp/getParentAttendance": return known ? ok(attendance(st)) : unknown();
            case "parentapp/getExamList": return known ? ok(pickAll(where("exams", "classid", s(st, "classid")), "id", "name")) : unknown();
            case "parentapp/postExam": return known ? marks(st, q.get("examid")) : unknown();
            case "Gallery/getList": return known ? ok(galleries(st, false)) : unknown();
            case "Gallery/getGalleryList": return known ? ok(galleries(st, true)) : unknown();
            case "Gallery/getGalleryVideoList": return known ? ok(pickAll(where("videos", "schoolid", s(school(st), "id")), "title", "videoid")) : unknown();
            case "parentapp/postApplyLeave": return known ? applyLeave(st, q) : unknown();
            case "parentapp/getParentAppliedLeavelist": return known ? ok(pickAll(where("leaves", "studentid", sid), "id", "datefrom",
                    "datetill", "firstsession", "secondsession", "appliedon", "status")) : unknown();
            case "parentapp/postDeleteLeave": return known ? deleteLeave(sid, q.get("leaveid")) : unknown();
            case "parentapp/getParentContactUs": return known ? ok(school(st).getAsJsonObject("contact")) : unknown();
            case "student/getCompanyLatitude": return known ? ok(obj("latitude", s(school(st), "latitude"), "longitude", s(school(st), "longitude"))) : unknown();
            case "parentapp/getParentRulesRegulations": return known ? ok(aboutUs(st, q.get("typeid"))) : unknown();
            default: return null;
        }
    }

    // ---- logins -------------------------------------------------------------------------------

    private JsonObject login(String uname, String pass) {
        JsonObject login = find("logins", "uname", uname);
        if (login == null || !s(login, "pass").equals(pass)) return fail("Invalid user name or password");
        JsonArray data = new JsonArray();
        for (JsonElement id : login.getAsJsonArray("students")) {
            JsonObject st = find("students", "id", id.getAsString());
            data.add(obj("studentid", s(st, "id"), "name", s(st, "name")));
        }
        return reply(true, "Welcome " + uname, data);
    }

    private JsonObject forgotPassword(String mob) {
        JsonObject login = find("logins", "mobile", mob);
        if (login == null) return fail("Mobile number " + mob + " is not registered");
        String masked = mob.replaceAll(".(?=.{4})", "*");
        return done("The password of user " + s(login, "uname") + " was sent to " + masked);
    }

    private JsonObject changePassword(String sid, String oldPwd, String pwd) {
        JsonObject login = null;
        for (JsonObject l : where("logins", null, null)) {
            if (l.getAsJsonArray("students").contains(new JsonPrimitive(sid))) login = l;
        }
        if (login == null) return unknown();
        if (!s(login, "pass").equals(oldPwd)) return fail("Old password is incorrect");
        if (pwd.isEmpty()) return fail("New password is empty");
        login.addProperty("pass", pwd);
        return done("Password of user " + s(login, "uname") + " changed");
    }

    // ---- student data -------------------------------------------------------------------------

    private JsonObject profile(JsonObject st) {
        JsonObject p = st.deepCopy();
        p.addProperty("classname", s(find("classes", "id", s(st, "classid")), "name"));
        p.addProperty("secname", s(find("sections", "id", s(st, "secid")), "name"));
        return p;
    }

    private JsonArray news(JsonObject st) {
        List<JsonObject> list = where("news", "schoolid", s(school(st), "id"));
        list.sort(Comparator.comparing(n -> date(s(n, "refdate"))));
        JsonArray data = new JsonArray();
        for (JsonObject n : list) {
            JsonObject row = pick(n, "id", "subject", "refdate", "remarks", "status", "isShow");
            row.addProperty("companyid", s(n, "schoolid"));
            data.add(row);
        }
        return data;
    }

    private JsonObject homework(JsonObject st, String refdt) {
        LocalDate day = date(refdt);
        if (day == null) return fail("Invalid date " + refdt);
        JsonObject p = profile(st);
        JsonArray data = new JsonArray();
        for (JsonObject h : where("homework", "classid", s(st, "classid"))) {
            if (s(h, "secid").equals(s(st, "secid")) && day.equals(date(s(h, "refdt")))) {
                JsonObject row = pick(h, "id", "classid", "secid", "subject", "remarks", "statusid");
                row.addProperty("refdt", day.format(OUT));
                row.addProperty("classsec", s(p, "classname") + "-" + s(p, "secname"));
                data.add(row);
            }
        }
        return ok(data);
    }

    private JsonArray timetable(JsonObject st, String day) {
        JsonArray subjects = new JsonArray();
        for (JsonObject t : where("timetable", "classid", s(st, "classid"))) {
            if (s(t, "day").equalsIgnoreCase(day)) subjects.add(pick(t, "period", "subject"));
        }
        JsonArray data = new JsonArray();
        if (subjects.size() > 0) {
            JsonObject row = obj("day", day.toUpperCase(Locale.ROOT));
            row.add("subjects", subjects);
            data.add(row);
        }
        return data;
    }

    /** Counts the sessions (half days) of the records up to today; a Holiday session is no working one. */
    private JsonObject attendance(JsonObject st) {
        LocalDate today = LocalDate.now();
        int working = 0, holiday = 0, absent = 0, present = 0;
        JsonObject todays = null;
        for (JsonObject a : where("attendance", "studentid", s(st, "id"))) {
            LocalDate d = date(s(a, "date"));
            if (d == null || d.isAfter(today)) continue;
            if (d.equals(today)) todays = a;
            for (String session : new String[]{s(a, "forenoon"), s(a, "afternoon")}) {
                if (session.equalsIgnoreCase("Holiday")) {
                    holiday++;
                } else {
                    working++;
                    if (session.equalsIgnoreCase("Absent")) absent++;
                    if (session.equalsIgnoreCase("Present")) present++;
                }
            }
        }
        return obj("studentid", s(st, "id"), "name", s(st, "name"), "workingdaysCount", days(working),
                "holidayCount", days(holiday), "absentCount", days(absent), "presentTillCount", days(present),
                "date", todays == null ? "" : today.format(OUT),
                "day", todays == null ? "" : today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "forenoon", s(todays, "forenoon"), "afternoon", s(todays, "afternoon"));
    }

    private JsonObject marks(JsonObject st, String examId) {
        JsonObject exam = find("exams", "id", examId);
        if (exam == null || !s(exam, "classid").equals(s(st, "classid"))) return fail("No such exam for this student");
        JsonArray data = new JsonArray();
        for (JsonObject m : where("marks", "examid", examId)) {
            if (s(m, "studentid").equals(s(st, "id"))) data.add(pick(m, "subject", "mark"));
        }
        return ok(data);
    }

    /** The school's galleries: names only, or one row per picture (gallery name + Base64 image). */
    private JsonArray galleries(JsonObject st, boolean images) {
        JsonArray data = new JsonArray();
        for (JsonObject g : where("galleries", "schoolid", s(school(st), "id"))) {
            if (!images) data.add(pick(g, "id", "name"));
            for (JsonElement img : images ? g.getAsJsonArray("images") : new JsonArray()) {
                data.add(obj("name", s(g, "name"), "image", img.getAsString()));
            }
        }
        return data;
    }

    /** multipart/form-data with the parts userid, file (the picture's raw bytes) and galleryid. */
    private JsonObject upload(HttpExchange ex) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            // ISO-8859-1 maps every byte to one char, so the binary part survives the round trip.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
                if (m.find()) parts.put(m.group(1), part.substring(end + 4, Math.max(end + 4, part.length() - 2)));
            }
        }
        JsonObject st = find("students", "id", parts.getOrDefault("userid", ""));
        JsonObject gallery = find("galleries", "id", parts.getOrDefault("galleryid", ""));
        if (st == null) return unknown();
        if (gallery == null || !s(gallery, "schoolid").equals(s(school(st), "id"))) return fail("Unknown gallery");
        String file = parts.getOrDefault("file", "");
        if (file.isEmpty()) return fail("No picture sent");
        gallery.getAsJsonArray("images").add(Base64.getEncoder().encodeToString(file.getBytes(StandardCharsets.ISO_8859_1)));
        return done("Picture added to " + s(gallery, "name"));
    }

    // ---- leaves -------------------------------------------------------------------------------

    private JsonObject applyLeave(JsonObject st, Map<String, String> q) {
        LocalDate from = date(q.get("datefrom")), till = date(q.get("datetill"));
        int session = q.get("session").matches("[0-2]") ? Integer.parseInt(q.get("session")) : -1;
        if (from == null || till == null || session < 0 || q.get("reason").trim().isEmpty()) {
            return fail("Please fill in both dates, the session and the reason");
        }
        if (till.isBefore(from)) return fail("The till date is before the from date");
        int id = 0;
        for (JsonObject l : where("leaves", null, null)) id = Math.max(id, Integer.parseInt(s(l, "id")));
        db.getAsJsonArray("leaves").add(obj("id", String.valueOf(id + 1), "studentid", s(st, "id"),
                "datefrom", from.format(OUT), "datetill", till.format(OUT), "firstsession", LEAVE_SESSION[session],
                "secondsession", LEAVE_SESSION[session], "appliedon", LocalDate.now().format(OUT), "status", "Pending",
                "reason", q.get("reason")));
        return done("Leave applied from " + from.format(OUT) + " till " + till.format(OUT));
    }

    private JsonObject deleteLeave(String sid, String leaveId) {
        for (JsonObject l : where("leaves", "studentid", sid)) {
            if (s(l, "id").equals(leaveId)) {
                db.getAsJsonArray("leaves").remove(l);
                return done("Leave " + leaveId + " deleted");
            }
        }
        return fail("No leave " + leaveId + " for this student");
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject school(JsonObject st) {
        return find("schools", "id", s(find("classes", "id", s(st, "classid")), "schoolid"));
    }

    /** Rows of a table whose key has the value (all rows when key is null). */
    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (key == null || s(e.getAsJsonObject(), key).equals(value)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonArray aboutUs(JsonObject st, String typeId) {
        JsonArray data = new JsonArray();
        for (JsonObject a : where("aboutus", "schoolid", s(school(st), "id"))) {
            if (s(a, "typeid").equals(typeId)) data.add(pick(a, "title", "description"));
        }
        return data;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> list = where(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), IN);
        } catch (Exception e) {
            return null;
        }
    }

    /** Half-day sessions as days: 3 -> "1.5", 4 -> "2". */
    private static String days(int sessions) {
        return sessions / 2 + (sessions % 2 == 1 ? ".5" : "");
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String key : keys) p.addProperty(key, s(o, key));
        return p;
    }

    private static JsonArray pickAll(List<JsonObject> rows, String... keys) {
        JsonArray data = new JsonArray();
        for (JsonObject o : rows) data.add(pick(o, keys));
        return data;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject reply(boolean status, String msg, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject done(String msg) {
        return reply(true, msg, new JsonArray());
    }

    private static JsonObject fail(String msg) {
        return reply(false, msg, new JsonArray());
    }

    private static JsonObject ok(JsonArray data) {
        return reply(true, data.size() + " record(s)", data);
    }

    private static JsonObject ok(JsonObject row) {
        JsonArray data = new JsonArray();
        data.add(row);
        return ok(data);
    }

    private static JsonObject unknown() {
        return fail("Unknown student");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, ""); // a missing parameter reads as ""
            }
        };
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
