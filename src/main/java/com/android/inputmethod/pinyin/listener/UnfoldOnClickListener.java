package com.android.inputmethod.pinyin.listener;

/**
 * ClipBoardSendView 把按钮和发送事件交给宿主输入法服务处理。code 是 ClipBoardSendView 里的事件码
 * (100 发送、103 收起、104 切换输入法、105 清空、106 群直播发送一行…)，content 是要写入的文字，
 * 没有文字的事件传 null。
 */
public interface UnfoldOnClickListener {
    void onClick(int code, Object content);
}
