/*
 * The server stand-in's personal area: the profile (personalsetting.json, with the delegate's
 * number and delegation from the "delegates" table), the avatar upload (modifyPhoto.json, a
 * multipart POST whose "photofile" is stored and then served at /files/<name>), the password and
 * phone changes with an SMS code, the user's collection of meeting files (fileCollectionList.json,
 * from the "collections" and "files" tables), the user's messages (findnewslist.json, which marks
 * what it lists read, and findnewsno.json, the unread count) and the deputies' e-book
 * (findEbook.json, from the "ebooks" table).
 *
 * The SMS gateway is outside the app: instead of sending a code the stand-in makes one, keeps it
 * with the number in the "smscodes" table, says it on System.out, and serves the last code sent to
 * a number at GET /sms/<number>, a debug route for the tests.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

class MyApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.on("personalsetting.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            JSONObject delegate = server.find("delegates", "owner", user.getString("usercode"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("photoaddress", user.getString("photoaddress"));
            data.put("delname", user.getString("delname"));
            data.put("duty", user.getString("duty"));
            data.put("delcode", delegate == null ? "" : delegate.getString("delcode"));
            data.put("delegationName", delegate == null ? "" : delegate.getString("delegationName"));
            data.put("linkhandset", user.getString("phone"));
            return StubServer.ok(StubServer.data(data));
        });

        server.on("modifyPhoto.json", request -> {
            String token = multipartField(request, "token");
            JSONObject user = token == null ? null
                    : server.user(new StubServer.Request(Collections.singletonMap("token", token), null, null));
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            byte[] photo = multipartFile(request, "photofile");
            if (photo == null || photo.length == 0) {
                return StubServer.fail("没有收到照片");
            }
            String path = "/files/photo_" + user.getString("usercode") + "_" + System.currentTimeMillis() + ".jpg";
            server.files.put(path, photo);
            user.put("photoaddress", path);
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("photoaddress", path);
            return StubServer.ok(body);
        });

        server.on("sendModipassMess.json", request -> {
            String usercode = request.get("usercode");
            if (server.find("users", "usercode", usercode) == null) {
                return StubServer.fail("该帐号不存在");
            }
            sendCode(server, usercode);
            return message(StubServer.ok(null), "验证码已发送");
        });

        server.on("modipassMessVer.json", request -> {
            JSONObject user = server.find("users", "usercode", request.get("usercode"));
            if (user == null) {
                return StubServer.fail("该帐号不存在");
            }
            if (request.get("newpassword").isEmpty()) {
                return StubServer.fail("请输入新密码");
            }
            if (!takeCode(server, request.get("usercode"), request.get("code"))) {
                return StubServer.fail("验证码错误");
            }
            user.put("password", request.get("newpassword"));
            return message(StubServer.ok(null), "密码修改成功");
        });

        server.on("modifyUsercode", request -> {
            if (server.find("users", "usercode", request.get("tokenU")) == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            String phone = request.get("usercode");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail("请输入正确的手机号码");
            }
            if (server.find("users", "usercode", phone) != null) {
                return StubServer.fail("该手机号码已被使用");
            }
            sendCode(server, phone);
            return message(StubServer.ok(null), "验证码已发送");
        });

        server.on("saveUserNewCode", request -> {
            JSONObject user = server.find("users", "usercode", request.get("tokenU"));
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            String phone = request.get("newusercode");
            if (!takeCode(server, phone, request.get("code"))) {
                return StubServer.fail("验证码错误");
            }
            String old = user.getString("usercode");
            // the user's rows in every table move with the new number
            for (String table : server.tables.keySet()) {
                for (JSONObject row : server.rows(table)) {
                    if (old.equals(row.getString("owner"))) {
                        row.put("owner", phone);
                    }
                }
            }
            user.put("usercode", phone);
            user.put("phone", phone);
            return message(StubServer.ok(null), "手机号码修改成功");
        });

        server.on("fileCollectionList.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject row : server.rows("collections")) {
                if (user.getString("usercode").equals(row.getString("owner"))) {
                    JSONObject file = server.find("files", "id", row.getString("fileid"));
                    if (file != null) {
                        files.add(file);
                    }
                }
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("total", String.valueOf(files.size()));
            body.put("data", StubServer.page(files, request));
            return StubServer.ok(body);
        });

        server.on("findnewslist.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            JSONArray list = new JSONArray();
            for (JSONObject row : server.rows("messages")) {
                if (user.getString("usercode").equals(row.getString("owner"))) {
                    list.add(row.clone());
                    row.put("isread", "1");
                }
            }
            return StubServer.ok(StubServer.data(list));
        });

        server.on("findnewsno.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            int unread = 0;
            for (JSONObject row : server.rows("messages")) {
                if (user.getString("usercode").equals(row.getString("owner")) && !"1".equals(row.getString("isread"))) {
                    unread++;
                }
            }
            return StubServer.ok(StubServer.data(String.valueOf(unread)));
        });

        server.on("findEbook.json", request -> {
            if (server.user(request) == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            List<JSONObject> books = server.rows("ebooks");
            if (books.isEmpty()) {
                return StubServer.fail("暂无电子书");
            }
            return StubServer.ok(StubServer.data(books.get(0)));
        });
    }

    private static JSONObject message(JSONObject answer, String message) {
        answer.put("message", message);
        return answer;
    }

    /** Makes a six-digit code for the number, keeps it, and says it instead of sending an SMS. */
    private static void sendCode(StubServer server, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject row = server.find("smscodes", "usercode", phone);
        if (row == null) {
            row = new JSONObject(new LinkedHashMap<>());
            row.put("usercode", phone);
            server.table("smscodes").add(row);
        }
        row.put("code", code);
        server.files.put("/sms/" + phone, code.getBytes(StandardCharsets.UTF_8));
        System.out.println("[sms stand-in] code for " + phone + ": " + code);
    }

    /** True if the code is the one last sent to the number; a matching code is used up. */
    private static boolean takeCode(StubServer server, String phone, String code) {
        JSONObject row = server.find("smscodes", "usercode", phone);
        if (row == null || code.isEmpty() || !code.equals(row.getString("code"))) {
            return false;
        }
        server.table("smscodes").remove(row);
        server.files.remove("/sms/" + phone);
        return true;
    }

    /** The text of a multipart form field, or null. */
    private static String multipartField(StubServer.Request request, String name) {
        byte[] value = multipartFile(request, name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The bytes of a multipart part by its name, or null. */
    private static byte[] multipartFile(StubServer.Request request, String name) {
        if (request.contentType == null || !request.contentType.startsWith("multipart/")) {
            return null;
        }
        String boundary = null;
        for (String param : request.contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the delimiter
                byte[] value = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, value, 0, value.length);
                return value;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
