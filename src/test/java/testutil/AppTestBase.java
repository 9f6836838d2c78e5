/*
 * Provides a JUnit base for Robolectric tests that drive the app through the same entry points the
 * game uses. Before each test it clears the SDK singletons, starts GameServer on a fixed port,
 * builds MainActivity and installs a proxy that records every callback into calls. After each test
 * the server is stopped. The helpers run the main looper in short slices of real time so that
 * answers from the server can arrive. They then poll, for up to 5 s, for callbacks, server
 * requests, dialogs, toasts or popup lists, and look views and strings up by resource name at run
 * time.
 */
package testutil;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.gameserver.GameServer;
import com.norsatia.yjzx.CSharpProxy;
import com.norsatia.yjzx.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the program joins it: the stand-in game server on the AppConfig port, MainActivity
 * built by Robolectric, and a CSharpProxy that records every callback as the Unity side gets it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Before every test, each class named here has its static fields whose type is the class
     * itself set to null. Class.forName throws if a name cannot be loaded, which fails the setup.
     */
    private static final String[] SINGLETONS = {
            "com.lorlaza.mistakeseasidegasbw.Crystallib",
            "com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager",
            "com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.CallbackHolder",
            "com.lorlaza.wilhoutdbtkc.greenhousessunburnttform.PlatformHelper",
            "com.lorlaza.wilhoutdbtkc.dinpurseswhttp.ServerConfig",
            "com.lorlaza.wilhoutdbtkc.factslling.PayHelper",
            "com.lorlaza.wilhoutdbtkc.factslling.CoinPayHelper",
            "com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderStore",
            "com.sdk.core.dialog.DialogNavigator",
    };

    /**
     * Replaced by a new instance in every startApp.
     */
    protected MainActivity activity;
    /** Each callback as {name, IsSuccess, JsonStr}. */
    protected final List<String[]> calls = new ArrayList<>();

    /**
     * Singletons are cleared before the server and activity start, so the activity's setup cannot
     * reuse instances left by an earlier test. The proxy is installed only after setup() has run
     * the lifecycle.
     */
    @Before
    public void startApp() throws Exception {
        resetSingletons();
        GameServer.start(18765);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.SetProxy(new CSharpProxy() {
            @Override
            public void Proxy(String funname, String json) {
                try {
                    // JSON that does not parse as an object becomes an AssertionError thrown from
                    // inside the callback. Missing keys are stored as empty strings by optString.
                    JSONObject o = new JSONObject(json);
                    calls.add(new String[]{funname, o.optString("IsSuccess"), o.optString("JsonStr")});
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    /**
     * Runs even when the test fails, so the fixed port is free for the next test.
     */
    @After
    public void stopServer() {
        GameServer.stop();
    }

    /** Drops the SDK's singletons, as a new process starts without them. */
    protected static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                // Only a field whose declared type equals the class is cleared. A static field
                // typed as an interface, a supertype or anything else keeps its value.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper for ms of real time, so that HTTP answers come back. */
    protected void waitFor(long ms) {
        // The do-while runs the looper and sleeps at least once even when ms is 0, which click
        // relies on. The last idle runs tasks posted during the final sleep.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 5 s pass; returns whether it holds. */
    protected boolean awaitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before each slice, so one that already holds returns at once
        // without running the looper. Each waitFor(50) lasts about 60 ms because it sleeps in 20
        // ms steps.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            waitFor(50);
        }
        return true;
    }

    /** The number of callbacks of that name recorded so far. */
    protected int count(String name) {
        int n = 0;
        for (String[] c : calls) {
            if (c[0].equals(name)) n++;
        }
        return n;
    }

    /** Waits up to 5 s for a callback of that name; returns {name, IsSuccess, JsonStr} or null. */
    protected String[] awaitCall(String name) {
        // The result of the wait is not checked. The oldest matching entry is returned, or null if
        // none arrived within 5 s.
        awaitUntil(() -> count(name) > 0);
        for (String[] c : calls) {
            if (c[0].equals(name)) return c;
        }
        return null;
    }

    /** Logs in as the game does and returns the data of the successful Login callback. */
    protected JSONObject login() {
        // Clears earlier callbacks so that an old Login entry cannot satisfy the wait. IsSuccess
        // was stored with optString, so success is the string "true".
        calls.clear();
        activity.ExecCmd("Login", "{}");
        String[] login = awaitCall("Login");
        assertNotNull("no Login callback", login);
        assertEquals("true", login[1]);
        try {
            return new JSONObject(login[2]);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to 5 s for a request to path; fails if none comes. */
    protected Map<String, String> awaitRequest(String path) {
        return awaitRequest(path, null, null);
    }

    /** Waits up to 5 s for a request to path whose key has value; fails if none comes. Returns the last such one. */
    protected Map<String, String> awaitRequest(String path, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        // found is rebuilt on every poll, so it holds only the latest snapshot of requests. A null
        // key matches every request to path. Otherwise value is compared with equals, so a request
        // without that key never matches.
        assertTrue("no request to " + path + (key == null ? "" : " with " + key + "=" + value), awaitUntil(() -> {
            found.clear();
            for (Map<String, String> p : GameServer.requests(path)) {
                if (key == null || value.equals(p.get(key))) found.add(p);
            }
            return !found.isEmpty();
        }));
        // With two matching requests, the second one is returned.
        return found.get(found.size() - 1);
    }

    /** The dialog of that class shown on the activity now, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T shown(Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // isAdded skips fragments that are still listed but no longer attached.
            if (type.isInstance(f) && f.isAdded()) return (T) f;
        }
        return null;
    }

    /** Waits up to 5 s for a dialog of that class to be shown on the activity. */
    protected <T extends DialogFragment> T awaitDialog(Class<T> type) {
        // Returns null if no such dialog shows within 5 s, because the wait result is not checked.
        awaitUntil(() -> shown(type) != null);
        return shown(type);
    }

    protected void awaitGone(DialogFragment dialog) {
        awaitUntil(() -> !dialog.isAdded());
        // Checks again after the wait, so a timeout fails with the dialog's class name in the
        // message.
        assertFalse(dialog.getClass().getSimpleName() + " still shown", dialog.isAdded());
    }

    protected void awaitToast(String text) {
        // Only the latest toast counts; an earlier toast with the same text does not satisfy the
        // wait.
        awaitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** An app string by its resource name. */
    protected String str(String name) {
        // An unknown name gives identifier 0, and getString then throws
        // Resources.NotFoundException.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** The list of a popup shown over the activity, or null. */
    protected ListView shownList() {
        // Popups are added to the window manager rather than to the activity's view tree, so they
        // are found through Robolectric's shadow, which lists every root view.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            ListView list = findList(root);
            // A list without an adapter is passed over, and the search moves on to the next root.
            if (list != null && list.getAdapter() != null) return list;
        }
        return null;
    }

    private static ListView findList(View v) {
        // Depth-first, in child order. Only the first ListView under a root is returned, even if
        // it has no adapter.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    protected ListView awaitList() {
        // Fails the test instead of returning null.
        assertTrue("no popup list shown", awaitUntil(() -> shownList() != null));
        return shownList();
    }

    /** A view of a shown dialog, looked up by its id name. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(DialogFragment dialog, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // A dialog with a window is searched from its decor view; otherwise the fragment's own
        // view is used.
        View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        return (V) root.findViewById(id);
    }

    protected String text(DialogFragment dialog, String idName) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view(dialog, idName)).getText().toString();
    }

    protected void type(DialogFragment dialog, String idName, String text) {
        ((TextView) view(dialog, idName)).setText(text);
    }

    protected void click(DialogFragment dialog, String idName) {
        view(dialog, idName).performClick();
        // Runs the looper once with a 20 ms sleep, so work posted by the click handler has run
        // before the method returns.
        waitFor(0);
    }
}
