/*
 * Shows two 24-hour TimePickers for a start time and an end time. newInstance stores the four
 * initial values in the arguments. convertView reads them back and initialTimePicker applies them
 * together with the time-change listeners. Callers must set those listeners with
 * setOnTimeChangedListener before the view is built, because they are attached only once, in
 * initialTimePicker. The time values reach the caller only through those listeners.
 */
package cn.belvalin.inputmethod.dialog;

import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.listener.ICommonListener;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * Description: 时间选择器dialog
 */

public class DoubleTimePickerDialog extends BaseNiceDialog {

    private ICommonListener sureListener;
    private OnDialogClickListener cancelListener;
    private String sureText,cancelText;
    /**
     * The two listeners are held here until initialTimePicker hands them to the pickers; if they
     * are still null at that point, no change callbacks reach the caller.
     */
    private TimePicker.OnTimeChangedListener sartTimeChangedListener,endTimeChangedListener;
    TimePicker startTimePicker, endTimePicker;
    /**
     * A missing argument leaves the value at 0, so both pickers start at 00:00.
     */
    int startHour=0,startMinute=0, endHour=0,endMinute=0;
    public DoubleTimePickerDialog() {
    }

    public static DoubleTimePickerDialog newInstance(int startHour, int startMinute, int endHour, int endMinute) {
        Bundle args = new Bundle();
        args.putInt("start_hour", startHour);
        args.putInt("start_minute", startMinute);
        args.putInt("end_hour", endHour);
        args.putInt("end_minute", endMinute);
        DoubleTimePickerDialog np = new DoubleTimePickerDialog();
        np.setArguments(args);
        return np;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a partly filled bundle yields 0 for the
     * missing fields.
     */
    private void getArgumentsFromBundle(){
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }

        startHour = bundle.getInt("start_hour");
        startMinute = bundle.getInt("start_minute");
        endHour = bundle.getInt("end_hour");
        endMinute = bundle.getInt("end_minute");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_double_time_picker;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Arguments are read here rather than in onCreate, so the fields are loaded just before
        // the pickers use them.
        getArgumentsFromBundle();
        // initialTimePicker looks its views up through viewHolder, so it must run only after this
        // assignment.
        viewHolder = holder;
        initialTimePicker();
    }

    public void initialTimePicker(){
        startTimePicker = viewHolder.getView(R.id.timepicker_start);
        // 24-hour mode accepts hours 0 to 23 as given, for example 18 for 6 pm.
        startTimePicker.setIs24HourView(true);
        // setHour and setMinute need API 23 or later.
        startTimePicker.setHour(startHour);
        startTimePicker.setMinute(startMinute);
        startTimePicker.setOnTimeChangedListener(sartTimeChangedListener);

        endTimePicker = viewHolder.getView(R.id.timepicker_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setHour(endHour);
        endTimePicker.setMinute(endMinute);
        endTimePicker.setOnTimeChangedListener(endTimeChangedListener);
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener listener) {
        // Stores the text and listener for the cancel action; nothing else in this class reads
        // them.
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener listener) {
        return this;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener listener) {
        return this;
    }

    /**
     * Returns this so the call can be chained after newInstance before the dialog is shown.
     */
    public BaseNiceDialog setOnTimeChangedListener(TimePicker.OnTimeChangedListener sartTimeChangedListener,
                                                   TimePicker.OnTimeChangedListener endTimeChangedListener) {
        this.sartTimeChangedListener = sartTimeChangedListener;
        this.endTimeChangedListener = endTimeChangedListener;
        return this;
    }


}
