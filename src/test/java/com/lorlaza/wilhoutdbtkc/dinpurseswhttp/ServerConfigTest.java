package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import android.os.Looper;
import android.provider.Settings;

import com.gameserver.GameServer;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.untientity.AccountInfo;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.untientity.BaseResponse;
import com.lorlaza.wilhoutdbtkc.untientity.BindResponse;
import com.lorlaza.wilhoutdbtkc.untientity.CommentInfo;
import com.lorlaza.wilhoutdbtkc.untientity.SdkRpcgInfo;
import com.lorlaza.wilhoutdbtkc.untientity.UserInfoHolder;
import com.sdk.core.entity.areacode.AreaCodeResponse;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServerConfigTest extends AppTestBase {

    /** Each answer as {method, path or "", body or error, code, "main" when on the main thread}. */
    private final List<String[]> answers = new ArrayList<>();

    private String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : Thread.currentThread().getName();
    }

    private final ResponseCallback<Object> recorder = new ResponseCallback<Object>() {
        @Override
        public void onResult(String path, String body) {
            answers.add(new String[]{"onResult", path, body, "", thread()});
        }

        @Override
        public void onError(String path, ApiError error) {
            answers.add(new String[]{"onError", path, error.getMsg(), String.valueOf(error.getCode()), thread()});
        }
    };

    private final HttpCallback httpRecorder = new HttpCallback() {
        @Override
        public void onSuccess(String body) {
            answers.add(new String[]{"onSuccess", "", body, "", thread()});
        }

        @Override
        public void onFailure(String error, int code) {
            answers.add(new String[]{"onFailure", "", error, String.valueOf(code), thread()});
        }
    };

    private String[] awaitAnswer(int count) {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            waitFor(50);
        }
        assertEquals(count, answers.size());
        return answers.get(count - 1);
    }

    /** Posts through ServerConfig and returns the body the server answered. */
    private String post(String path, Map<String, String> params) {
        ServerConfig.getInstance().post("", path, params, httpRecorder);
        String[] answer = awaitAnswer(answers.size() + 1);
        assertEquals("onSuccess", answer[0]);
        return answer[2];
    }

    private Map<String, String> register(String name) {
        RequestParams params = new RequestParams();
        params.getParams().put("name", name);
        params.getParams().put("password", "secret1");
        params.getParams().put("password_2", "secret1");
        params.getBaseParams();
        return params.getParams();
    }

    @Test
    public void successBodyReachesOnResultOnMainThreadWithPathAndCommonFields() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        String path = SdkApiHelper.getRegisterPath();
        new HttpRequesterImpl<Object>(activity, recorder).request("", path, register("alice"));

        String[] answer = awaitAnswer(1);
        assertEquals("onResult", answer[0]);
        assertEquals(path, answer[1]);
        assertEquals("main", answer[4]);
        JSONObject body = new JSONObject(answer[2]);
        assertEquals(1, body.getInt("code"));
        assertEquals("alice", body.getJSONObject("data").getString("name"));
        // The request's own fields and the common ones arrive in one form.
        Map<String, String> sent = GameServer.lastRequest(path);
        assertEquals("alice", sent.get("name"));
        assertEquals(activity.getPackageName(), sent.get("package_name"));
        assertEquals("android", sent.get("platform"));
        assertEquals("dev-1", sent.get("device_id"));
    }

    @Test
    public void nonOneCodeStillReachesOnResult() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("name", "nobody");
        params.put("password", "x");
        String path = SdkApiHelper.getLoginPath();
        new HttpRequesterImpl<Object>(activity, recorder).request("", path, params);

        String[] answer = awaitAnswer(1);
        assertEquals("onResult", answer[0]);
        assertEquals(path, answer[1]);
        assertEquals(40001, new JSONObject(answer[2]).getInt("code"));
    }

    @Test
    public void unreachableServerGivesOnFailureAndOnError() {
        GameServer.stop();
        ServerConfig.getInstance().post("", SdkApiHelper.getLoginPath(), new HashMap<String, String>(), httpRecorder);
        String[] failure = awaitAnswer(1);
        assertEquals("onFailure", failure[0]);
        assertEquals("-2", failure[3]);
        assertEquals("main", failure[4]);

        String path = SdkApiHelper.getLoginPath();
        new HttpRequesterImpl<Object>(activity, recorder).request("", path, null);
        String[] error = awaitAnswer(2);
        assertEquals("onError", error[0]);
        assertEquals(path, error[1]);
        assertEquals("-2", error[3]);
        assertEquals("main", error[4]);
    }

    @Test
    public void parsersReadTheServersEnvelopes() {
        BaseResponse login = AreaCodeParser.parseLoginResponse(post(SdkApiHelper.getRegisterPath(), register("bob")));
        assertEquals(1, login.getCode());
        BaseResponse.UserData user = login.getData();
        assertEquals("bob", user.getName());
        assertEquals(1, user.getIsNew());
        assertTrue(user.getToken().length() > 0);
        assertTrue(user.getUserId().length() > 0);

        Map<String, String> byToken = new HashMap<>();
        byToken.put("token", user.getToken());
        byToken.put("name", "bob");
        BindResponse bind = AreaCodeParser.parseBindState(post(SdkApiHelper.getBindStatePath(), byToken));
        assertEquals(0, bind.getData().getFacebook() + bind.getData().getGoogle());
        AccountInfo info = AreaCodeParser.parseBindInfo(post(SdkApiHelper.getBindInfoPath(), byToken));
        assertEquals("", info.getData().getPrimaryBinding());
        CommentInfo comment = AreaCodeParser.parseComment(post(SdkApiHelper.getAndroidCommentPath(), byToken));
        assertEquals("0", comment.getData().getIsShow());
        SdkRpcgInfo rpcg = AreaCodeParser.parseRpcg(post(SdkApiHelper.getRpcPath(), byToken));
        assertEquals(0, rpcg.getData().getSwitchStatus());

        UserInfoHolder init = AreaCodeParser.parseInitResponse(post(SdkApiHelper.getSsPath(), new HashMap<String, String>()));
        assertEquals(1, init.getData().getConfig().getAccountState());
        assertNotNull(init.getData().getNotice());
        assertNotNull(init.getData().getConfig().getRefundConfig());

        AreaCodeResponse areas = AreaCodeParser.parse(post("sdk/getCodeNumber", new HashMap<String, String>()));
        assertEquals("+1", areas.getData().getList().get(0).getCode());
        assertEquals("United States", areas.getData().getList().get(0).getName());

        // A body that is no envelope (e.g. a proxy's error page) gives null, which callers check.
        assertNull(AreaCodeParser.parseLoginResponse("HTTP 502 Bad Gateway"));
    }
}
