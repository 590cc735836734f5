/*
 * The server stand-in's duty records (the resume tab): the user's duties by category, year and
 * status, sign-up, decline and leave, check-in by scanned code, the archive of records with new
 * records, the session and times codes, and the yearly scores with the self-assessments.
 * Tables (stubs/data/resume.json): resume_duties, resume_archives, resume_codes, resume_scores,
 * resume_checkins, resume_selfassess.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ResumeApi {

    /** Category codes and their names, as the app's tabs name them. */
    static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("0", "大会会议期间履职活动");
        TYPES.put("1", "代表视察活动");
        TYPES.put("2", "代表专题调研活动");
        TYPES.put("3", "代表应邀参加会议及调查委员会");
        TYPES.put("4", "其他");
        TYPES.put("5", "代表联系选民情况");
    }

    /** What a duty's status means for the meeting detail's "isjoin". */
    static final Map<String, String> JOIN = new LinkedHashMap<>();

    static {
        JOIN.put("1", "未报名");
        JOIN.put("2", "已报名，待审核");
        JOIN.put("3", "已参加");
        JOIN.put("4", "待参加");
        JOIN.put("5", "不参加");
    }

    static void register(StubServer server) {
        server.on("selectMyDuties.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // The tab lists the duties still in play; "more" lists every duty, declined ones too.
            boolean more = "1".equals(request.get("more"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject duty : mine(server, "resume_duties", user)) {
                if (matches(duty, "type", request.get("type"), "starttime", request.get("selectyear"))
                        && (more || !"5".equals(duty.getString("status")))) {
                    rows.add(duty);
                }
            }
            JSONArray date = new JSONArray();
            for (JSONObject duty : StubServer.page(rows, request)) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("resuactiveid", duty.getString("resuactiveid"));
                item.put("type", TYPES.get(duty.getString("type")));
                for (String key : new String[]{"title", "starttime", "address", "status", "leavestatus", "activemeettype"}) {
                    item.put(key, duty.getString(key));
                }
                date.add(item);
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("isChangWei", user.containsKey("isChangWei") ? user.getString("isChangWei") : "0");
            body.put("total", String.valueOf(rows.size()));
            body.put("date", date);
            return StubServer.ok(body);
        });

        server.on("updateStatus.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JSONObject duty = own(server, "resume_duties", "resuactiveid", request.get("resuactiveid"), user);
            if (duty == null) {
                return StubServer.fail("活动不存在");
            }
            String status = request.get("status");
            if (!"1".equals(duty.getString("status"))) {
                return StubServer.fail("该活动已不能报名");
            }
            if ("2".equals(status)) {
                duty.put("status", "2");
                return message("报名成功，等待审核");
            }
            if ("5".equals(status)) {
                duty.put("status", "5");
                return message("已选择不参加");
            }
            return StubServer.fail("状态不正确");
        });

        server.on("updateleave.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JSONObject duty = own(server, "resume_duties", "resuactiveid", request.get("resuactiveid"), user);
            if (duty == null) {
                return StubServer.fail("活动不存在");
            }
            if ("2".equals(duty.getString("leavestatus"))) {
                return StubServer.fail("已请过假，请勿重复提交");
            }
            String status = duty.getString("status");
            if (!"4".equals(status) && !"2".equals(status)) {
                return StubServer.fail("该活动不能请假");
            }
            if (request.get("leavedays").isEmpty() || request.get("leavereason").isEmpty()) {
                return StubServer.fail("请填写请假天数和原因");
            }
            duty.put("leavestatus", "2");
            duty.put("leavedays", request.get("leavedays"));
            duty.put("leavereason", request.get("leavereason"));
            return message("请假申请已提交");
        });

        server.on("selectDetailsByResuactiveid.json", request -> {
            JSONObject duty = server.find("resume_duties", "resuactiveid", request.get("resuactiveid"));
            if (duty == null) {
                return StubServer.fail("活动不存在");
            }
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("type", TYPES.get(duty.getString("type")));
            for (String key : new String[]{"title", "starttime", "endtime", "address", "context"}) {
                item.put(key, duty.getString(key));
            }
            return StubServer.ok(StubServer.data(list(item)));
        });

        server.on("selectDetailsByDelid.json", request -> {
            JSONObject duty = server.find("resume_duties", "resuactiveid", request.get("resuactiveid"));
            if (duty == null) {
                return StubServer.fail("会议不存在");
            }
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("sess", text(duty, "sess"));
            item.put("title", duty.getString("title"));
            item.put("meetingtime", duty.getString("starttime"));
            item.put("meetingaddress", duty.getString("address"));
            item.put("isjoin", "2".equals(duty.getString("leavestatus")) ? "已请假" : JOIN.get(duty.getString("status")));
            item.put("meetingfile", text(duty, "meetingfile"));
            return StubServer.ok(StubServer.data(list(item)));
        });

        server.on("quickMark.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("签到失败，请先登录");
            }
            JSONObject duty = own(server, "resume_duties", "resuactiveid", request.get("id"), user);
            if (duty == null) {
                return StubServer.fail("签到失败，未找到该活动");
            }
            for (JSONObject checkin : mine(server, "resume_checkins", user)) {
                if (checkin.getString("id").equals(request.get("id"))) {
                    return message("您已签到，请勿重复签到");
                }
            }
            JSONObject checkin = new JSONObject(new LinkedHashMap<>());
            checkin.put("owner", user.getString("usercode"));
            checkin.put("id", request.get("id"));
            server.table("resume_checkins").add(checkin);
            duty.put("status", "3");
            return message("签到成功");
        });

        server.on("selectArchives.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : mine(server, "resume_archives", user)) {
                if (matches(record, "typevalue", request.get("type"), "starttime", request.get("selectyear"))) {
                    rows.add(record);
                }
            }
            JSONArray date = new JSONArray();
            for (JSONObject record : StubServer.page(rows, request)) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                for (String key : new String[]{"id", "typevalue", "title", "starttime", "address"}) {
                    item.put(key, record.getString(key));
                }
                date.add(item);
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("total", String.valueOf(rows.size()));
            body.put("date", date);
            return StubServer.ok(body);
        });

        server.on("selectDetailsByid.json", request -> {
            JSONObject record = server.find("resume_archives", "id", request.get("id"));
            if (record == null) {
                return StubServer.fail("档案不存在");
            }
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("type", TYPES.get(record.getString("typevalue")));
            boolean contact = "5".equals(request.get("activetype"));
            for (String key : contact ? new String[]{"title", "starttime", "address", "context", "remark"}
                    : new String[]{"title", "starttime", "endtime", "address", "context"}) {
                item.put(key, text(record, key));
            }
            return StubServer.ok(StubServer.data(list(item)));
        });

        server.on("queryBaCode.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject code : server.rows("resume_codes")) {
                if (code.getString("code").equals(request.get("code"))) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("id", code.getString("id"));
                    item.put("text", code.getString("text"));
                    data.add(item);
                }
            }
            return StubServer.ok(StubServer.data(data));
        });

        server.on("createActivity.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String type = request.get("type");
            if (!TYPES.containsKey(type)) {
                return StubServer.fail("履职类型不正确");
            }
            for (String key : new String[]{"title", "starttimeString", "address", "context"}) {
                if (request.get(key).isEmpty()) {
                    return StubServer.fail("必填信息不完整");
                }
            }
            JSONObject record = new JSONObject(new LinkedHashMap<>());
            record.put("id", "n" + (server.table("resume_archives").size() + 1));
            record.put("owner", user.getString("usercode"));
            record.put("typevalue", type);
            record.put("title", request.get("title"));
            record.put("starttime", request.get("starttimeString"));
            record.put("endtime", request.get("endtimeString"));
            record.put("address", request.get("address"));
            record.put("context", request.get("context"));
            record.put("remark", request.get("remark"));
            record.put("sess", request.get("sess"));
            record.put("times", request.get("times"));
            server.table("resume_archives").add(record);
            return message("创建成功");
        });

        server.on("selectTotalFraction.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String total = scores(server, user).get(request.get("year"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("total", total == null ? "0" : total);
            return StubServer.ok(StubServer.data(data));
        });

        server.on("selectRecordByYear.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JSONArray data = new JSONArray();
            for (Map.Entry<String, String> score : scores(server, user).descendingMap().entrySet()) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("sumscore", score.getValue());
                item.put("year", score.getKey());
                data.add(item);
            }
            return StubServer.ok(StubServer.data(data));
        });

        server.on("createSelfAssessForm.json", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JSONArray forms;
            try {
                forms = JSON.parseArray(request.get("sfs"));
            } catch (Exception e) {
                return StubServer.fail("测评内容不正确");
            }
            if (forms == null || forms.isEmpty()) {
                return StubServer.fail("测评内容不能为空");
            }
            JSONArray stored = server.table("resume_selfassess");
            for (Object entry : forms) {
                JSONObject form = (JSONObject) entry;
                for (JSONObject old : mine(server, "resume_selfassess", user)) {
                    if (old.getString("year").equals(form.getString("year"))
                            && old.getString("selfassesstype").equals(form.getString("selfassesstype"))) {
                        stored.remove(old);
                    }
                }
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("owner", user.getString("usercode"));
                row.put("selfassessformid", "f" + (stored.size() + 1));
                for (String key : new String[]{"year", "selfassesstype", "selfassesscontent", "selfassessscore"}) {
                    row.put(key, form.getString(key) == null ? "" : form.getString(key));
                }
                stored.add(row);
            }
            return message("提交成功");
        });
    }

    /** The rows of a table that belong to the user, latest start first where rows have one. */
    private static List<JSONObject> mine(StubServer server, String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.rows(table)) {
            if (user.getString("usercode").equals(row.getString("owner"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> text(row, "starttime")).reversed());
        return rows;
    }

    private static JSONObject own(StubServer server, String table, String field, String value, JSONObject user) {
        JSONObject row = server.find(table, field, value);
        return row != null && user.getString("usercode").equals(row.getString("owner")) ? row : null;
    }

    /** Whether a row has the category asked for (any when empty) and starts in the year asked for. */
    private static boolean matches(JSONObject row, String typeField, String type, String timeField, String year) {
        return (type.isEmpty() || type.equals(row.getString(typeField)))
                && (year.isEmpty() || text(row, timeField).startsWith(year));
    }

    /**
     * Each year's score: the sum of the self-assessed scores of that year once there are any,
     * else the seeded score.
     */
    private static TreeMap<String, String> scores(StubServer server, JSONObject user) {
        TreeMap<String, String> scores = new TreeMap<>();
        for (JSONObject score : mine(server, "resume_scores", user)) {
            scores.put(score.getString("year"), score.getString("sumscore"));
        }
        Map<String, Double> assessed = new TreeMap<>();
        for (JSONObject form : mine(server, "resume_selfassess", user)) {
            double value;
            try {
                value = Double.parseDouble(form.getString("selfassessscore"));
            } catch (NumberFormatException e) {
                value = 0;
            }
            assessed.merge(form.getString("year"), value, Double::sum);
        }
        for (Map.Entry<String, Double> year : assessed.entrySet()) {
            double sum = year.getValue();
            scores.put(year.getKey(), sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
        }
        return scores;
    }

    private static String text(JSONObject row, String key) {
        String value = row.getString(key);
        return value == null ? "" : value;
    }

    private static JSONArray list(JSONObject item) {
        JSONArray array = new JSONArray();
        array.add(item);
        return array;
    }

    private static JSONObject message(String message) {
        JSONObject answer = StubServer.ok(null);
        answer.put("message", message);
        return answer;
    }
}
