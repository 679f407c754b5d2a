/*
 * Shows the moods from MyConstant.moods as a group of labels and reports the one the user taps.
 * convertView fills a LabelViewGroup with one item per mood, keyed by the mood's index. A tap puts
 * that key on the group view as its tag and passes the group to the listener set with
 * setItemOnClicked. The dialog then closes itself 100 ms later.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.config.MyConstant;
import cn.belvalin.inputmethod.custom.labelselector.LabelViewGroup;
import cn.belvalin.inputmethod.custom.labelselector.LabelViewGroupItem;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 心情选择dialog
 */

public class MoodSelectorDialog extends BaseNiceDialog {

    /**
     * Set through setItemOnClicked; if it is null, a tap still closes the dialog but reports
     * nothing.
     */
    OnDialogClickListener itemOnClickedListener;
    LabelViewGroup labelViewGroup;

    public MoodSelectorDialog() {
    }

    public static MoodSelectorDialog newInstance() {
        Bundle args = new Bundle();
        MoodSelectorDialog np = new MoodSelectorDialog();
        np.setArguments(args);
        return np;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    private void getArgumentsFromBundle(){
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_mood_selector;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        labelViewGroup = holder.getView(R.id.view_group_label);
        // Adds the mood items each time the view is built.
        labelViewGroup.addItemViews(getItems());
        labelViewGroup.setGroupClickListener(new LabelViewGroup.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position, String text, String value) {
                if (itemOnClickedListener != null) {
                    // Sets the tag before the callback, so the listener can read the chosen index
                    // with getTag() on the view it receives.
                    labelViewGroup.setTag(value);
                    itemOnClickedListener.onClick(labelViewGroup);
                }
                // A no-argument Handler posts to the current thread's looper, here the one
                // delivering the click, so dismiss runs 100 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
            }
        });
    }

    private List<LabelViewGroupItem> getItems() {
        List<LabelViewGroupItem> items = new ArrayList();
        // Each item's value is its index as a string and its text is the mood, so tapping the
        // third mood reports "2".
        for(int i=0; i< MyConstant.moods.length; i++){
            items.add(new LabelViewGroupItem(i+"", MyConstant.moods[i]));
        }
        return items;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        return this;
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public BaseNiceDialog setItemOnClicked(OnDialogClickListener listener) {
        itemOnClickedListener = listener;
        return this;
    }

}
