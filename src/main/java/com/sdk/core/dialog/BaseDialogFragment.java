/*
 * Gives each SDK dialog a shared window setup: full screen, no title, transparent background, not
 * cancelable, and closed only by a released back key. onCreateView inflates the layout named by
 * the subclass's getLayoutName and configures the window, key and touch listeners before it passes
 * the view to initViews. The fragment lifecycle runs onAttach before onCreateView, so the activity
 * field is already set when subclasses use it in initViews. A touch on the dialog background hides
 * the soft keyboard, and fullscreen is applied again each time the system bars come back.
 */
package com.sdk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ResourceUtil;

import java.lang.reflect.Method;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach. Subclasses read it in initViews and in their click handlers; it is null
     * before attachment.
     */
    public Activity activity;
    public Dialog dialog = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public abstract void initViews(View view);

    public abstract String getLayoutName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Container is passed as the root, so when it is non-null the layout is attached to it and
        // the container itself is returned.
        View view = inflater.inflate(ResourceUtil.getIdentifier(getActivity(), "layout", getLayoutName()), container);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This works here because the dialog's content view is not yet set; a window feature
        // requested after content is added throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi(getDialog());

        // With cancel disabled, back presses and outside touches no longer close the dialog by
        // themselves, so the key listener below does the closing.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                Log.d("KEYCODE_BACK", "KEYCODE_BACK " + event.getKeyCode());
                // Only the release of the back key dismisses the dialog; the matching down event
                // falls through and returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true; // consume the back key
                }
                return false; // pass on to be processed as normal
            }

        });
        setupTouchHideKeyboard();
        initViews(view);
        return view;
    }

    private void setupTouchHideKeyboard() {
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null)
                        inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so normal event handling still runs
                // after the keyboard is hidden.
                return false;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void hideSystemUi(final Dialog dialog) {
        // Only the status bar flag is set; the navigation bar is not hidden.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Re-apply fullscreen whenever the system UI becomes visible again
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }

    // Reads the "qemu.hw.mainkeys" system property through reflection
    private static String getMainKeysProperty() {
        String sNavBarOverride = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                // The result stays null below API 19 or when any reflective step throws, because
                // every Throwable is swallowed.
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {

            }
        }
        return sNavBarOverride;
    }
}
