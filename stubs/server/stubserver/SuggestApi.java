/*
 * The server stand-in's suggestions: the status lists of the suggest tab, a suggestion's detail,
 * making one (draft or submitted), a unit's reply, and the deputy's feedback on a reply.
 *
 * Tables (stubs/data/suggest.json): "advices" (one suggestion a row, keyed by the deputy's
 * usercode in "owner"; status "0" draft, "1" submitted, "2" in hand, "3" answered, "8" finished),
 * "adviceunits" (the units handling a suggestion, one row per handling id "doid"; an empty
 * backdate means the unit has not replied) and "advicefeedbacks" (the deputy's feedback on a
 * reply, by doid). A suggestion whose units all have feedback is finished (status "8").
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

class SuggestApi {

    /** The statuses that each list type (the tab's position + 1) shows. */
    private static final String[][] STATUSES = {{"0", "1"}, {"2"}, {"3"}, {"8"}};

    static void register(StubServer server) {
        server.on("recommendedAudit.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            int type = Integer.parseInt(request.get("type"));
            List<String> statuses = Arrays.asList(STATUSES[type - 1]);
            String year = request.get("selectyear");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject advice : server.rows("advices")) {
                if (advice.getString("owner").equals(user.getString("usercode"))
                        && statuses.contains(advice.getString("status"))
                        && advice.getString("commitdate").startsWith(year)) {
                    rows.add(advice);
                }
            }
            // newest first
            rows.sort((a, b) -> {
                int byDate = b.getString("commitdate").compareTo(a.getString("commitdate"));
                return byDate != 0 ? byDate : Integer.compare(b.getIntValue("adviceid"), a.getIntValue("adviceid"));
            });
            JSONArray data = new JSONArray();
            for (JSONObject advice : StubServer.page(rows, request)) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("adviceid", advice.getString("adviceid"));
                row.put("delname", advice.getString("delname"));
                row.put("title", advice.getString("title"));
                if (type == 1) {
                    row.put("commitdateString", advice.getString("commitdate"));
                } else {
                    row.put("adviceno", advice.getString("adviceno"));
                    row.put("unitinfolist", unitInfoList(server, advice.getString("adviceid")));
                    row.put("status", advice.getString("status"));
                }
                data.add(row);
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("total", String.valueOf(rows.size()));
            body.put("data", data);
            return StubServer.ok(body);
        });

        server.on("findadviceindo", request -> {
            JSONObject advice = server.find("advices", "adviceid", request.get("adviceid"));
            if (advice == null) {
                return StubServer.fail("建议不存在");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            for (String field : new String[]{"adviceno", "title", "openrange", "summaryinfo", "answerpay",
                    "advicescoure", "isownwork", "isunresolved", "contentString"}) {
                data.put(field, advice.getString(field));
            }
            return StubServer.ok(StubServer.data(data));
        });

        server.on("saveadviceindo", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            if (request.get("title").isEmpty()) {
                return StubServer.fail("请填写建议标题");
            }
            int last = 0;
            for (JSONObject advice : server.rows("advices")) {
                last = Math.max(last, advice.getIntValue("adviceid"));
            }
            JSONObject advice = new JSONObject(new LinkedHashMap<>());
            advice.put("adviceid", String.valueOf(last + 1));
            advice.put("owner", user.getString("usercode"));
            advice.put("delname", user.getString("delname"));
            advice.put("adviceno", "");
            advice.put("title", request.get("title"));
            advice.put("status", "1".equals(request.get("status")) ? "1" : "0");
            advice.put("commitdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            for (String field : new String[]{"openrange", "summaryinfo", "answerpay", "advicescoure", "isownwork",
                    "isunresolved", "contentString"}) {
                advice.put(field, request.get(field));
            }
            server.table("advices").add(advice);
            JSONObject answer = StubServer.ok(null);
            answer.put("message", "1".equals(request.get("status")) ? "提交成功" : "保存成功");
            return answer;
        });

        server.on("advicedf", request -> {
            JSONObject unit = server.find("adviceunits", "doid", request.get("doid"));
            if (unit == null) {
                return StubServer.fail("答复不存在");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("answertitle", unit.getString("answertitle"));
            data.put("unitname", unit.getString("unitname"));
            data.put("backdate", unit.getString("backdate"));
            data.put("backcontent", unit.getString("backcontent"));
            data.put("unitrole", unit.getString("unitrole"));
            data.put("adviceid", unit.getString("adviceid"));
            data.put("doid", unit.getString("doid"));
            return StubServer.ok(StubServer.data(data));
        });

        server.on("adviceinreply", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            JSONObject unit = server.find("adviceunits", "doid", request.get("doid"));
            JSONObject advice = unit == null ? null : server.find("advices", "adviceid", unit.getString("adviceid"));
            if (advice == null || !advice.getString("owner").equals(user.getString("usercode"))) {
                return StubServer.fail("答复不存在");
            }
            if (unit.getString("backdate").isEmpty()) {
                return StubServer.fail("该单位还未答复");
            }
            if ("8".equals(advice.getString("status"))) {
                return StubServer.fail("该建议已办结");
            }
            server.table("advicefeedbacks").remove(server.find("advicefeedbacks", "doid", unit.getString("doid")));
            JSONObject feedback = new JSONObject(new LinkedHashMap<>());
            feedback.put("doid", unit.getString("doid"));
            feedback.put("adviceid", advice.getString("adviceid"));
            feedback.put("owner", user.getString("usercode"));
            feedback.put("unitrole", request.get("unitrole"));
            feedback.put("replydetails", request.get("replydetails"));
            feedback.put("replyreason", request.get("replyreason"));
            feedback.put("communicate", request.get("communicate"));
            server.table("advicefeedbacks").add(feedback);
            boolean all = true;
            for (JSONObject other : server.rows("adviceunits")) {
                if (other.getString("adviceid").equals(advice.getString("adviceid"))
                        && server.find("advicefeedbacks", "doid", other.getString("doid")) == null) {
                    all = false;
                }
            }
            if (all) {
                advice.put("status", "8");
            }
            JSONObject answer = StubServer.ok(null);
            answer.put("message", "反馈成功");
            return answer;
        });

        server.on("feedbackDetails.json", request -> {
            JSONObject feedback = server.find("advicefeedbacks", "doid", request.get("doid"));
            if (feedback == null) {
                return StubServer.fail("暂无反馈");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("replydetails", feedback.getString("replydetails"));
            data.put("replyreason", feedback.getString("replyreason"));
            data.put("communicate", feedback.getString("communicate"));
            return StubServer.ok(StubServer.data(data));
        });
    }

    /**
     * The units of a suggestion as the lists send them: one entry a unit, ";"-separated, each of
     * six ","-separated fields in FeedBack's order (doid, unit id, unit name, unit role, reply
     * date, suggestion id). The last field is never empty, so a unit without a reply still splits
     * into six.
     */
    private static String unitInfoList(StubServer server, String adviceid) {
        StringBuilder list = new StringBuilder();
        for (JSONObject unit : server.rows("adviceunits")) {
            if (unit.getString("adviceid").equals(adviceid)) {
                if (list.length() > 0) {
                    list.append(';');
                }
                list.append(String.join(",", unit.getString("doid"), unit.getString("unitid"),
                        unit.getString("unitname"), unit.getString("unitrole"), unit.getString("backdate"), adviceid));
            }
        }
        return list.toString();
    }
}
