/*
 * The server stand-in's meeting files and points: the meetings by type and year, a meeting's files,
 * a file's detail with the user's collect state, collecting and uncollecting a file (kept in the
 * "collections" table as {"owner": usercode, "fileid": id}), the user's points detail and the
 * points rules. The files themselves are downloaded from /files/ (their "syspath").
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class MeetFileApi {

    static void register(StubServer server) {
        server.on("findMeetinfoByType.json", request -> {
            String type = request.get("type");
            String year = request.get("selectyear");
            List<JSONObject> meetings = new ArrayList<>();
            for (JSONObject meeting : server.rows("meetinfos")) {
                if ((type.isEmpty() || type.equals(meeting.getString("meettype")))
                        && (year.isEmpty() || meeting.getString("meetstarttime").startsWith(year))) {
                    meetings.add(meeting);
                }
            }
            meetings.sort((a, b) -> b.getString("meetstarttime").compareTo(a.getString("meetstarttime")));
            JSONArray data = new JSONArray();
            for (JSONObject meeting : StubServer.page(meetings, request)) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("meetinfoid", meeting.getString("meetinfoid"));
                row.put("meetname", meeting.getString("meetname"));
                row.put("meetstarttime", meeting.getString("meetstarttime"));
                data.add(row);
            }
            return StubServer.ok(list(meetings.size(), data));
        });

        server.on("findFileByid.json", request -> {
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject file : server.rows("files")) {
                if (file.getString("meetinfoid").equals(request.get("meetinfoid"))) {
                    files.add(file);
                }
            }
            JSONArray data = new JSONArray();
            for (JSONObject file : StubServer.page(files, request)) {
                data.add(listed(file));
            }
            return StubServer.ok(list(files.size(), data));
        });

        server.on("findFileDetails.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            JSONObject file = server.find("files", "id", request.get("id"));
            if (file == null) {
                return StubServer.fail("文件不存在");
            }
            JSONObject data = listed(file);
            data.put("syspath", file.getString("syspath"));
            data.put("collectionStatus", collection(server, user, file) == null ? "0" : "1");
            return StubServer.ok(StubServer.data(data));
        });

        server.on("fileCollection.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            JSONObject file = server.find("files", "id", request.get("id"));
            if (file == null) {
                return StubServer.fail("文件不存在");
            }
            JSONObject collected = collection(server, user, file);
            if (collected != null) {
                server.table("collections").remove(collected);
                return StubServer.ok(null).fluentPut("message", "取消收藏成功");
            }
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            row.put("owner", user.getString("usercode"));
            row.put("fileid", file.getString("id"));
            server.table("collections").add(row);
            return StubServer.ok(null).fluentPut("message", "收藏成功");
        });

        server.on("selectInteDetails.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            JSONArray data = new JSONArray();
            for (JSONObject detail : server.rows("pointdetails")) {
                if (detail.getString("owner").equals(user.getString("usercode"))) {
                    JSONObject row = new JSONObject(new LinkedHashMap<>());
                    row.put("xh", String.valueOf(data.size() + 1));
                    row.put("title", detail.getString("title"));
                    row.put("criteria", detail.getString("criteria"));
                    row.put("score", detail.getString("score"));
                    row.put("frequency", detail.getString("frequency"));
                    data.add(row);
                }
            }
            return StubServer.ok(StubServer.data(data));
        });

        server.on("showRule.json", request -> {
            List<String> rules = new ArrayList<>();
            for (JSONObject rule : server.rows("pointrules")) {
                rules.add(rule.getString("number") + "," + rule.getString("title") + ","
                        + rule.getString("score") + "," + rule.getString("passNum"));
            }
            List<String> notes = new ArrayList<>();
            for (JSONObject note : server.rows("pointnotes")) {
                notes.add(note.getString("text"));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("imformation", String.join(";", rules));
            data.put("becareful", String.join("\n", notes));
            return StubServer.ok(StubServer.data(data));
        });
    }

    /** The user's collection row for the file, or null. */
    private static JSONObject collection(StubServer server, JSONObject user, JSONObject file) {
        for (JSONObject row : server.rows("collections")) {
            if (row.getString("owner").equals(user.getString("usercode"))
                    && row.getString("fileid").equals(file.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    /** A file as the file lists show it. */
    static JSONObject listed(JSONObject file) {
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("id", file.getString("id"));
        row.put("filename", file.getString("filename"));
        row.put("uploadtime", file.getString("uploadtime"));
        return row;
    }

    private static JSONObject list(int total, JSONArray data) {
        JSONObject body = new JSONObject(new LinkedHashMap<>());
        body.put("total", String.valueOf(total));
        body.put("data", data);
        return body;
    }
}
