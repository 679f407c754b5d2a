/*
 * Help menu: one item opens the common question list, and the other three each open
 * VideoPlayActivity with a different bundled raw video resource id passed under the "video_id"
 * extra.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class HelpActivity extends MyBaseAppActivity {
    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_help_main;
    }

    @OnClick({R.id.menu_help_pyq_send, R.id.menu_help_pyq_comment, R.id.menu_help_group_live, R.id.menu_help_common_question })
    public void onClicked(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.menu_help_common_question:
                // mContext comes from the base activity.
                MyUtils.startActivity(mContext, CommonQuestionActivity.class);
                break;
            case R.id.menu_help_group_live:
                intent = new Intent(this, VideoPlayActivity.class);
                // The extra is the int resource id of the bundled video, not a path, and the
                // player has to read it under the same key.
                intent.putExtra("video_id", R.raw.group_live);
                startActivity(intent);
                break;
            case R.id.menu_help_pyq_send:
                intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_id", R.raw.send_pyq);
                startActivity(intent);
                break;
            case R.id.menu_help_pyq_comment:
                intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_id", R.raw.pyq_comment);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("操作教程", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }
}
