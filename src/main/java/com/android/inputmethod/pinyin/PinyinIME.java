/*
 * Hosts a single ClipBoardSendView as the keyboard and turns the integer codes it reports through
 * onClick into edits on the current input connection. These edits are committing text, deleting
 * one character or a selection, clearing the field, and sending a live line with the field's
 * action or Enter; other codes hide the keyboard or switch it. The service registers with EventBus
 * and the clipboard in onCreate and removes both in onDestroy. In between, clipboard changes, each
 * onStartInputView and settings messages push fresh data into the view.
 */
package com.android.inputmethod.pinyin;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.android.inputmethod.pinyin.custom.ClipBoardSendView;
import com.android.inputmethod.pinyin.listener.UnfoldOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入法服务：输入视图就是 ClipBoardSendView（朋友圈/评论的剪贴板文字和群直播），本服务只托管这一个视图，
 * 把它发来的事件码落实到当前输入框上。设置页保存后发的 DataOperatMessage 和剪贴板的新内容也由这里转给视图。
 */
public class PinyinIME extends InputMethodService implements UnfoldOnClickListener {
    /**
     * 清空输入框时每次取光标前后多少个字；一次删不完就再取，最多 MAX_CLEAR_ROUNDS 次。
     */
    private static final int CLEAR_CHUNK = 10000;
    private static final int MAX_CLEAR_ROUNDS = 100;

    /**
     * Created in onCreateInputView and replaced whenever the system asks for a new input view; it
     * is null before that, which is why the callbacks that use it check it first.
     */
    private ClipBoardSendView clipBoardSendView;
    private ClipboardManager clipboardManager;

    /**
     * Kept in a field so onDestroy can remove the very same listener instance that onCreate added.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    if (clipBoardSendView != null) {
                        // Fires on each primary clip change for the whole life of the service,
                        // including while the keyboard is hidden.
                        clipBoardSendView.setClipBoardContent(MyUtils.getClipboardContent(PinyinIME.this));
                    }
                }
            };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering before the view exists is harmless because onEvent returns early while
        // clipBoardSendView is null.
        EventBus.getDefault().register(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
        }
    }

    @Override
    public View onCreateInputView() {
        clipBoardSendView = new ClipBoardSendView(this);
        clipBoardSendView.setUnfoldOnClickListener(this);
        return clipBoardSendView;
    }

    /**
     * 键盘每次重新显示时：把剪贴板里的新文字交给视图，并重读群直播、签名和次数设置。
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (clipBoardSendView == null) {
            return;
        }
        // The view is reused across input fields, so this refresh runs on every show rather than
        // only when the view is created.
        clipBoardSendView.setClipBoardContent(MyUtils.getClipboardContent(this));
        clipBoardSendView.getGroupSetting();
        clipBoardSendView.getSignSetting();
        clipBoardSendView.getRewardNum();
    }

    /**
     * 输入结束（换了输入框或离开应用）时结束群直播，定时器不再往别的输入框里发。
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        if (clipBoardSendView != null) {
            clipBoardSendView.handleFinish();
        }
    }

    @Override
    public void onDestroy() {
        if (clipBoardSendView != null) {
            clipBoardSendView.handleFinish();
        }
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
        // EventBus keeps strong references to registered subscribers, so unregistering here stops
        // onEvent from reaching a destroyed service and lets it be collected.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置页保存后发的消息：15 群直播设置，16 签名设置，6 / 12 次数变化。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataOperatMessage message) {
        if (clipBoardSendView == null) {
            return;
        }
        switch (message.getType()) {
            case DataOperatMessage.GROUP_LIVE_SETTING:
                clipBoardSendView.getGroupSetting();
                break;
            case DataOperatMessage.SIGNED_SETTING:
                clipBoardSendView.getSignSetting();
                break;
            case DataOperatMessage.REDUCE_USE_TIMES:
            case DataOperatMessage.PAY_SUCCESS:
                clipBoardSendView.getRewardNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int code, Object content) {
        // Hide and switch are handled first because they need no input connection; every other
        // code is dropped when no field is connected.
        switch (code) {
            case ClipBoardSendView.HIDE_BOARD:
                requestHideSelf(0);
                return;
            case ClipBoardSendView.SWITCH_INPUT_BOARD:
                switchToPreviousKeyboard();
                return;
            default:
                break;
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        switch (code) {
            case ClipBoardSendView.SEND_CONTENT_FRIEND_CIRCLE:
            case ClipBoardSendView.SEND_CONTENT_COMMENT:
                // 按输入的文字写入，换行保持为换行字符，不触发发送
                if (content != null) {
                    ic.commitText(content.toString(), 1);
                }
                break;
            case ClipBoardSendView.DELETE_LEFT:
                // A selection is replaced by committing an empty string; with no selection one
                // character before the cursor is removed, like a backspace.
                CharSequence selected = ic.getSelectedText(0);
                if (!TextUtils.isEmpty(selected)) {
                    ic.commitText("", 1);
                } else {
                    ic.deleteSurroundingText(1, 0);
                }
                break;
            case ClipBoardSendView.CLEAR_CONTENT:
                clearContent(ic);
                break;
            case ClipBoardSendView.LIVE_CONTENT_SEND:
                if (content != null) {
                    // The text is committed before the action so the field's send handler finds it
                    // already inserted.
                    ic.commitText(content.toString(), 1);
                    // 先用输入框自己的动作（发送/完成…），没有动作时按回车
                    if (!sendDefaultEditorAction(true)) {
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empties the field in one batch edit: composing text is finished, any selection is removed,
     * then text on both sides of the cursor is read in chunks of up to CLEAR_CHUNK and deleted
     * until both reads come back empty. Example: 25,000 chars before the cursor and 3,000 after
     * take three deleting rounds (10,000+3,000, 10,000+0, 5,000+0) and a fourth read that finds
     * nothing. The round cap stops the loop after 100 rounds, at most 1,000,000 chars each side,
     * even if an editor keeps returning text.
     */
    private void clearContent(InputConnection ic) {
        ic.beginBatchEdit();
        ic.finishComposingText();
        CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            ic.commitText("", 1);
        }
        for (int i = 0; i < MAX_CLEAR_ROUNDS; i++) {
            CharSequence before = ic.getTextBeforeCursor(CLEAR_CHUNK, 0);
            CharSequence after = ic.getTextAfterCursor(CLEAR_CHUNK, 0);
            // A null read, which editors return when they cannot answer, counts as empty, so two
            // nulls end the loop.
            int beforeLength = before == null ? 0 : before.length();
            int afterLength = after == null ? 0 : after.length();
            if (beforeLength == 0 && afterLength == 0) {
                break;
            }
            ic.deleteSurroundingText(beforeLength, afterLength);
        }
        // Pairs with beginBatchEdit above so the editor applies and reports the whole clear at
        // once.
        ic.endBatchEdit();
    }

    /**
     * 回到上一个输入法；系统没有上一个输入法时打开输入法选择框让用户选。
     */
    private void switchToPreviousKeyboard() {
        boolean switched;
        // The service's own switchToPreviousInputMethod exists from API 28; older systems go
        // through InputMethodManager with the keyboard window's token, and any null along that
        // chain counts as a failed switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            switched = switchToPreviousInputMethod();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            switched = imm != null && getWindow() != null && getWindow().getWindow() != null
                    && imm.switchToLastInputMethod(getWindow().getWindow().getAttributes().token);
        }
        // With no previous input method to return to, the picker is shown so the tap does not do
        // nothing.
        if (!switched) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showInputMethodPicker();
            }
        }
    }
}
