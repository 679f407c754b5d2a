package cn.belvalin.inputmethod;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.pinyin.PinyinIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the phone launcher's part under Robolectric. It resolves the manifest's MAIN/LAUNCHER
 * activity, starts it with the launcher's intent and prints the texts of the window it shows (and of the
 * dialogs over it). keyboard() does the system's part for the keyboard. Not a test: run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + info.activityInfo.name);
        print(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    System.out.println("== dialog " + f.getClass().getSimpleName());
                    print(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
    }

    /**
     * Starts the keyboard service, binds it to a text field of an activity as the system does when the field
     * gets focus, shows its input view, taps the first saved text (the text on the clipboard) and prints what
     * the field then holds.
     */
    @Test
    public void keyboard() {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", "今天也要元气满满！"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);

        PinyinIME ime = Robolectric.setupService(PinyinIME.class);
        View keyboard = ime.onCreateInputView();
        ReflectionHelpers.callInstanceMethod(android.inputmethodservice.InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection), ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.setInputView(keyboard);
        ime.onStartInputView(info, false);
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        keyboard.layout(0, 0, 1080, 800);
        System.out.println("== keyboard");
        print(keyboard);

        RecyclerView savedTexts = keyboard.findViewById(R.id.rv_copy_pyq);
        savedTexts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== the field after one tap");
        System.out.println(field.getText());
        ime.onFinishInput();
        ime.onDestroy();
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
