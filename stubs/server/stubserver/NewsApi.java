/*
 * The server stand-in's news part: the update check, the home banner, the news lists by node id,
 * the article pages the detail screen shows, and the user's points total. Pictures are served from
 * stubs/files/ under /upload/images/ too, and their addresses are absolute, built from url().
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class NewsApi {

    static void register(StubServer server) {
        for (JSONObject article : server.rows("news_articles")) {
            for (Object image : article.getJSONArray("images")) {
                String path = (String) image;
                server.files.put(path, server.files.get("/files/" + path.substring(path.lastIndexOf('/') + 1)));
            }
            server.files.put("/news/" + article.getString("articleid") + ".html", page(article));
        }
        for (JSONObject banner : server.rows("news_carousel")) {
            String path = banner.getString("image");
            server.files.put(path, server.files.get("/files/" + path.substring(path.lastIndexOf('/') + 1)));
        }

        // {"body":{"apkpath":...}}: the newest version's file when it is newer than nversion, else "".
        server.on("obtainApkver.json", request -> {
            int current = request.get("nversion").isEmpty() ? 0 : Integer.parseInt(request.get("nversion"));
            String apkpath = "";
            int newest = current;
            for (JSONObject version : server.rows("apk_versions")) {
                if (version.getIntValue("version") > newest) {
                    newest = version.getIntValue("version");
                    apkpath = version.getString("apkpath");
                }
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("apkpath", apkpath);
            return StubServer.ok(body);
        });

        server.on("getCarouselPic.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject banner : server.rows("news_carousel")) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("id", banner.getString("id"));
                row.put("title", banner.getString("title"));
                row.put("imageurl", server.url() + banner.getString("image"));
                data.add(row);
            }
            return StubServer.ok(StubServer.data(data));
        });

        // One page of a node's articles, in the stored order; total counts all of the node's.
        server.on("getArtList.json", request -> {
            List<JSONObject> node = new ArrayList<>();
            for (JSONObject article : server.rows("news_articles")) {
                if (article.getString("nodeid").equals(request.get("nodeid"))) {
                    node.add(article);
                }
            }
            JSONArray data = new JSONArray();
            for (JSONObject article : StubServer.page(node, request)) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                for (String field : new String[]{"articleid", "title", "subtitle", "adddate", "nodename", "istop", "ishot"}) {
                    row.put(field, article.getString(field));
                }
                List<String> urls = new ArrayList<>();
                for (Object image : article.getJSONArray("images")) {
                    urls.add(server.url() + image);
                }
                row.put("imageurl", String.join(",", urls));
                data.add(row);
            }
            JSONObject body = StubServer.data(data);
            body.put("total", String.valueOf(node.size()));
            return StubServer.ok(body);
        });

        // {"body":{"data":"<points>"}} for the logged-in user: the sum of the points of their
        // "pointdetails" rows (score per time, times frequency), those the points detail lists.
        server.on("selectIntegral", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return StubServer.fail("登录已失效");
            }
            int score = 0;
            for (JSONObject points : server.rows("pointdetails")) {
                if (points.getString("owner").equals(user.getString("usercode"))) {
                    score += points.getIntValue("score") * points.getIntValue("frequency");
                }
            }
            return StubServer.ok(StubServer.data(String.valueOf(score)));
        });
    }

    /** The article's page: its title, date, picture and text. */
    private static byte[] page(JSONObject article) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(article.getString("title")).append("</title></head><body><h2>")
                .append(article.getString("title")).append("</h2><p>").append(article.getString("adddate"))
                .append(" ").append(article.getString("nodename")).append("</p>");
        for (Object image : article.getJSONArray("images")) {
            html.append("<img src=\"").append(image).append("\" width=\"100%\">");
        }
        html.append("<p>").append(article.getString("content")).append("</p></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }
}
