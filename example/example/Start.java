/*
 * Drives MainActivity under Robolectric from a line script and prints every return value, proxy
 * callback and screen dump to standard output. The GameServer is started on port 18765 before the
 * activity is built, so anything the activity reaches during setup already finds it listening.
 * Each command acts on the activity or on whichever window top() picks, and every executed line
 * ends with waitFor(0) so that main-looper work it posted has run before the next line is read.
 */
package example;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gameserver.GameServer;
import com.norsatia.yjzx.CSharpProxy;
import com.norsatia.yjzx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Unity side of the host. Starts the stand-in game server, builds MainActivity,
 * sets a CSharpProxy that prints each callback, then runs the lines of the file named by -Dscript
 * (standard input without it): cmd NAME JSON, type ID TEXT, click ID, screen, wait MS.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        GameServer.start(18765);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every callback the activity sends through the proxy is printed as "callback NAME JSON",
        // interleaved with the command output.
        activity.SetProxy(new CSharpProxy() {
            @Override
            public void Proxy(String funname, String json) {
                System.out.println("callback " + funname + " " + json);
            }
        });
        String script = System.getProperty("script");
        // A missing or empty script property both mean standard input, so the harness can be fed
        // interactively.
        BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and # comments are skipped before the echo, so they neither print nor
            // wait.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The limit of 3 keeps spaces inside the last field: "type name Ann Lee" gives
            // ["type", "name", "Ann Lee"]. A lone word such as "click" has no part[1], so every
            // command but screen throws ArrayIndexOutOfBoundsException and ends the run.
            String[] part = line.split(" ", 3);
            switch (part[0]) {
                case "cmd":
                    // A cmd without JSON passes "", never null.
                    System.out.println("returned " + activity.ExecCmd(part[1], part.length > 2 ? part[2] : ""));
                    break;
                case "type":
                    ((TextView) find(part[1])).setText(part.length > 2 ? part[2] : "");
                    break;
                case "click":
                    find(part[1]).performClick();
                    break;
                case "screen":
                    print(top(), "");
                    // Prints null when no toast has been shown.
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    if (asked != null) {
                        System.out.println("permission request: " + String.join(" ", asked.requestedPermissions));
                    }
                    break;
                case "wait":
                    // A non-numeric value throws NumberFormatException and ends the run.
                    waitFor(Long.parseLong(part[1]));
                    break;
                default:
                    System.out.println("unknown line");
            }
            waitFor(0);
        }
        GameServer.stop();
    }

    /**
     * Idles the main looper, sleeps 20 ms and repeats until ms have passed, then idles once more.
     * Even ms 0 runs the loop once, so every call idles twice and sleeps at least 20 ms; the real
     * sleep lets other threads post work that the next idle then runs.
     */
    private void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the dialog on top, else the activity's. */
    private View top() {
        // A showing plain Dialog takes priority over DialogFragments; a dismissed one is ignored.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) {
            return latest.getWindow().getDecorView();
        }
        View root = activity.getWindow().getDecorView();
        // When several DialogFragments are added, the last one in getFragments() order wins.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null) {
                root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return root;
    }

    private View find(String idName) {
        // Names resolve in the activity's package; a view missing from top() throws
        // IllegalArgumentException and ends the run.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on top");
        return v;
    }

    /**
     * Hidden or gone views are skipped together with all their children. Each nesting level adds
     * two spaces of indent.
     */
    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // getId() > 0 skips NO_ID; safeName gives null for ids with no resource entry, so those
        // views count as unnamed.
        String name = v.getId() > 0 ? safeName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // A named view with empty text still prints, e.g. EditText #name "".
        if (name != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + v.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null ? " \"" + text + "\"" : "")
                    + (v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : ""));
        }
        if (v instanceof WebView) {
            // The page's text without its tags, or the URL it loaded.
            ShadowWebView web = shadowOf((WebView) v);
            // The first pattern removes everything up to the last <body>, the second every
            // remaining tag: "<html><body><p>Hi</p></body></html>" becomes "Hi".
            System.out.println(indent + "  page: " + (web.getLastLoadData() != null
                    ? web.getLastLoadData().data.replaceAll("(?s).*<body>|<[^>]*>", "").trim() : web.getLastLoadedUrl()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private String safeName(int id) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that are not resources.
            return activity.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
