/*
 * Keeps the articles of one type in a list the adapter owns, appended page by page or replaced as
 * a whole. Each row's copy button puts that row's text on the system clipboard and shows a toast.
 * The type object is used only as the clip label.
 */
package cn.belvalin.inputmethod.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteVo;
import cn.belvalin.inputmethod.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个文案分类下的文章列表。每行显示文章正文，点“复制”把正文放进剪贴板，打开键盘就能在朋友圈/评论里发送。
 */
public class CopyWriteForPyqAdapter extends RecyclerView.Adapter<CopyWriteForPyqAdapter.ViewHolder> {
    private final CopyWriteTypeVo copyWriteTypeVo;
    private final Context mContext;
    /**
     * Owned by the adapter: incoming lists are copied in with addAll, so later changes to the
     * caller's list do not show here.
     */
    private final List<CopyWriteVo> copyWriteVos = new ArrayList<>();

    public CopyWriteForPyqAdapter(CopyWriteTypeVo copyWriteTypeVo, Context context) {
        this.copyWriteTypeVo = copyWriteTypeVo;
        this.mContext = context;
    }

    public void addCopyWriteVos(List<CopyWriteVo> beans) {
        // start is taken before addAll. For example, with 20 rows loaded and a page of 20
        // arriving, rows 20 to 39 are announced. beans must not be null.
        int start = copyWriteVos.size();
        copyWriteVos.addAll(beans);
        notifyItemRangeInserted(start, beans.size());
    }

    public void replaceCopyWriteVos(List<CopyWriteVo> beans) {
        // A full refresh is used because the old and new lists may differ in length.
        copyWriteVos.clear();
        copyWriteVos.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy_write, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CopyWriteVo copyWriteVo = copyWriteVos.get(position);
        holder.contentView.setText(copyWriteVo.getContent());
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the article bound to this holder; rebinding replaces the listener with the
                // new row's article.
                copyToClipboard(copyWriteVo.getContent());
            }
        });
    }

    private void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // With a null type the label falls back to "copy_write". The label is metadata only; the
        // copied text is content.
        String label = copyWriteTypeVo == null ? "copy_write" : copyWriteTypeVo.getArticleTypeName();
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, content));
        MyUtils.showToast(mContext, "复制成功，打开朋友圈输入法即可发送");
    }

    @Override
    public int getItemCount() {
        return copyWriteVos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView copyView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_copy_content);
            copyView = itemView.findViewById(R.id.tv_copy);
        }
    }
}
