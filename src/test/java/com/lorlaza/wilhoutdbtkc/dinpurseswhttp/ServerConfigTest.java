/*
 * Sends requests through HttpRequesterImpl with a recording ResponseCallback and checks which
 * callback fired, with what path, body or error code, and on which thread. Each answer is appended
 * to answers as a string array, and awaitAnswer waits for a given count of them. The success case
 * also parses the body with AreaCodeParser.parseLoginResponse and reads the form GameServer
 * recorded.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import android.os.Looper;
import android.provider.Settings;

import com.gameserver.GameServer;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl.HttpRequesterImpl;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.lorlaza.wilhoutdbtkc.untientity.BaseResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testutil.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ServerConfigTest extends AppTestBase {

    /** Each answer as {method, path or "", body or error, code, "main" when on the main thread}. */
    private final List<String[]> answers = new ArrayList<>();

    private String thread() {
        // Gives "main" on the main looper and the thread's name elsewhere, so a callback on a
        // worker thread fails the "main" assertions.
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

    /**
     * Waits for at least count answers, then asserts exactly that many, so a duplicate callback
     * fails the test; it returns the newest answer.
     */
    private String[] awaitAnswer(int count) {
        awaitUntil(() -> answers.size() >= count);
        assertEquals(count, answers.size());
        return answers.get(count - 1);
    }

    private Map<String, String> register(String name) {
        RequestParams params = new RequestParams();
        params.getParams().put("name", name);
        params.getParams().put("password", "secret1");
        params.getParams().put("password_2", "secret1");
        // getBaseParams is called only for its effect; its result is dropped and the getParams map
        // is returned.
        params.getBaseParams();
        return params.getParams();
    }

    @Test
    public void successBodyReachesOnResultOnMainThreadWithPathAndParsesAsLogin() {
        // The device id set here must reappear as device_id in the sent form.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        String path = SdkApiHelper.getRegisterPath();
        new HttpRequesterImpl<Object>(activity, recorder).request("", path, register("alice"));

        String[] answer = awaitAnswer(1);
        assertEquals("onResult", answer[0]);
        assertEquals(path, answer[1]);
        assertEquals("main", answer[4]);
        BaseResponse login = AreaCodeParser.parseLoginResponse(answer[2]);
        assertEquals(1, login.getCode());
        assertEquals("alice", login.getData().getName());
        // A fresh register answers with is_new 1, together with a non-empty token and user id.
        assertEquals(1, login.getData().getIsNew());
        assertFalse(login.getData().getToken().isEmpty());
        assertFalse(login.getData().getUserId().isEmpty());
        // The request's own fields and the common ones arrive in one form.
        Map<String, String> sent = GameServer.lastRequest(path);
        assertEquals("alice", sent.get("name"));
        assertEquals(activity.getPackageName(), sent.get("package_name"));
        assertEquals("android", sent.get("platform"));
        assertEquals("dev-1", sent.get("device_id"));
        // A body that is no envelope (e.g. a proxy's error page) gives null, which callers check.
        assertNull(AreaCodeParser.parseLoginResponse("HTTP 502 Bad Gateway"));
    }

    @Test
    public void unreachableServerGivesOnErrorOnMainThread() {
        GameServer.stop();
        String path = SdkApiHelper.getLoginPath();
        // No parameters are passed; the request must still end in a callback.
        new HttpRequesterImpl<Object>(activity, recorder).request("", path, null);
        String[] error = awaitAnswer(1);
        assertEquals("onError", error[0]);
        assertEquals(path, error[1]);
        // An unreachable server is reported as code -2, on the main thread.
        assertEquals("-2", error[3]);
        assertEquals("main", error[4]);
    }
}
