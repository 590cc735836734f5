/*
 * The server stand-in's login: checks usercode and password against the users table and hands out
 * the token that later requests carry.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class LoginApi {

    static void register(StubServer server) {
        server.on("userLogin.json", request -> {
            JSONObject user = server.find("users", "usercode", request.get("usercode"));
            if (user == null || !user.getString("password").equals(request.get("password"))) {
                return StubServer.fail("帐号或密码错误");
            }
            JSONObject body = new JSONObject(new LinkedHashMap<>());
            body.put("token", server.openSession(user));
            body.put("tokenU", user.getString("usercode"));
            body.put("name", user.getString("name"));
            body.put("duty", user.getString("duty"));
            body.put("photoaddress", user.getString("photoaddress"));
            return StubServer.ok(body);
        });
    }
}
