/*
 * Shows one category's copywriting entries in a vertical list and loads them from the server one
 * page at a time. The category comes in through the fragment arguments. initializeView reads it
 * back, builds the list and its adapter, and initData then picks the page size from the VIP state
 * and sends the request. Each successful response either replaces or extends the adapter's items.
 * VIP and logout events run initData again, so the page size and the upgrade hint follow the
 * current account state.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.adapter.CopyWriteForPyqAdapter;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.CopyWriteRequestBean;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteVo;
import cn.belvalin.inputmethod.bean.response.PageInfoVo;
import cn.belvalin.inputmethod.custom.ScrollLinearLayoutManager;
import cn.belvalin.inputmethod.custom.SpacesItemDecoration;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.ui.activity.VipUpdateActivity;
import cn.belvalin.inputmethod.utils.GraphicUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.thl.framework.event.LoginOutEvent;
import com.thl.framework.event.VipEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CopyWriteItemFragment extends MyBaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_vip_hint)
    TextView vipHint;
    private CopyWriteForPyqAdapter adapter;
    PageInfoVo<CopyWriteVo> pageInfo;
    private List<CopyWriteVo> copyWriteVos;
    private ScrollLinearLayoutManager layoutManager;
    /**
     * Both paging values are reset by initData before every fetch: 10 entries per page for VIP
     * users and 2 otherwise, always starting at page 1.
     */
    public int pageSize = 10;
    public int pageIndex = 1;
    private int rvHeight;

    private CopyWriteTypeVo copyWriteTypeVo;

    /**
     * The category is stored as a Serializable under the "COPY_WRITE_TYPE" key, and initializeView
     * reads it back with the same key, so the two keys must stay identical.
     */
    public static CopyWriteItemFragment newInstance(CopyWriteTypeVo copyWriteTypeVo) {
        CopyWriteItemFragment fragment = new CopyWriteItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COPY_WRITE_TYPE", copyWriteTypeVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // Without arguments copyWriteTypeVo stays null, the adapter is built with null, and
        // initData returns before any request is sent.
        if (getArguments() != null) {
            copyWriteTypeVo = (CopyWriteTypeVo) getArguments().getSerializable("COPY_WRITE_TYPE");
        }
        // The argument has to be read before this call because the adapter is constructed with
        // copyWriteTypeVo.
        initialRecyclerView();
        setRefresh();
        MobclickAgent.onEvent(mContext, "Copywriting-tab");
    }

    private void setRefresh() {
    }

    /**
     * Any type other than "loadMore", including the empty string passed by initData, replaces the
     * adapter's items; "loadMore" appends them instead.
     */
    private void getWriteData(String type) {
        CopyWriteRequestBean copyWriteRequestBean = new CopyWriteRequestBean();
        // Dereferences copyWriteTypeVo, so this is only reached after initData's null check.
        copyWriteRequestBean.setArticleTypeId(copyWriteTypeVo.getId());
        copyWriteRequestBean.setPageSize(pageSize);
        copyWriteRequestBean.setPageNum(pageIndex);
        MethodsRequest.getCopyWrites(copyWriteRequestBean, new BaseObserver<BaseEntity<PageInfoVo<CopyWriteVo>>>(mContext) {
            @Override
            public void onNext(BaseEntity<PageInfoVo<CopyWriteVo>> baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    pageInfo = baseEntity.getData();
                    copyWriteVos = pageInfo.getData();
                    // An empty first page (size 0, pageIndex 1) leaves the adapter untouched, and
                    // so does an empty later page because of the size check below; in both cases
                    // whatever was shown before stays on screen.
                    if (!(copyWriteVos.size() == 0 && pageIndex == 1)) {
                        if (copyWriteVos.size() > 0) {
                            if (type.equals("loadMore")) {
                                adapter.addCopyWriteVos(copyWriteVos);
                            } else {
                                adapter.replaceCopyWriteVos(copyWriteVos);
                            }
                        }
                    }
                } else {
                    // On a failed response a toast is shown and the list keeps its current items.
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    @Override
    public void initData() {
        if (copyWriteTypeVo == null) {
            return;
        }
        if (MyUtils.isVip()) {
            pageIndex = 1;
            pageSize = 10;
            vipHint.setVisibility(View.GONE);
        } else {
            vipHint.setVisibility(View.VISIBLE);
            // The listener is set again on every non-VIP call and replaces the previous one, so
            // repeated reloads don't stack handlers.
            vipHint.setOnClickListener(v -> {
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                MobclickAgent.onEvent(mContext, "join-in-VIP");
            });
            pageSize = 2;
            pageIndex = 1;
        }
        getWriteData("");
    }

    public void initialRecyclerView() {
        // The adapter starts with no data and is filled later by getWriteData's replace or add
        // calls.
        adapter = new CopyWriteForPyqAdapter(copyWriteTypeVo, getActivity());
        layoutManager = new ScrollLinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(GraphicUtils.dp2px(10.0F)));
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Only a transition to VIP triggers a reload; it hides the hint and refetches page 1 with 10
     * entries. Events with isVip false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent vipEvent) {
        if (vipEvent.isVip) {
            initData();
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_list_no_title;
    }

    /**
     * After logout initData re-checks MyUtils.isVip, which normally brings back the hint and the
     * 2-entry page size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent loginOutEvent) {
        if (loginOutEvent.isLoginOut) {
            initData();
        }
    }
}
