package testutil;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gameserver.GameServer;
import com.norsatia.yjzx.CSharpProxy;
import com.norsatia.yjzx.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the program joins it: the stand-in game server on the AppConfig port, MainActivity
 * built by Robolectric, and a CSharpProxy that records every callback as the Unity side gets it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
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

    protected MainActivity activity;
    /** Each callback as {name, IsSuccess, JsonStr}. */
    protected final List<String[]> calls = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        GameServer.start(18765);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.SetProxy(new CSharpProxy() {
            @Override
            public void Proxy(String funname, String json) {
                try {
                    JSONObject o = new JSONObject(json);
                    calls.add(new String[]{funname, o.optString("IsSuccess"), o.optString("JsonStr")});
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /** Runs the main looper for ms of real time, so that HTTP answers come back. */
    protected void waitFor(long ms) {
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

    /** Waits up to 5 s for a callback of that name; returns {name, IsSuccess, JsonStr} or null. */
    protected String[] awaitCall(String name) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (String[] c : calls) {
                if (c[0].equals(name)) return c;
            }
            waitFor(50);
        }
        return null;
    }

    /** Waits up to 5 s for a dialog of that class to be shown on the activity. */
    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T awaitDialog(Class<T> type) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (Fragment f : activity.getFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded()) return (T) f;
            }
            waitFor(50);
        }
        return null;
    }

    /** A view of a shown dialog, looked up by its id name. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(DialogFragment dialog, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        return (V) root.findViewById(id);
    }

    protected void type(DialogFragment dialog, String idName, String text) {
        ((TextView) view(dialog, idName)).setText(text);
    }

    protected void click(DialogFragment dialog, String idName) {
        view(dialog, idName).performClick();
        waitFor(0);
    }
}
