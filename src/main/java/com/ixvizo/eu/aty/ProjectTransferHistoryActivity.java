/*
 * Shows a paged list of project transfer history records with a load-more footer and
 * pull-to-refresh. initData creates the adapter over the shared data list and requests page 1. The
 * adapter's load-more callback and recyclerViewRefresh both go through getProjectTransferHistory,
 * which appends each returned page to data on the UI thread. The hasMore flag, pageIndex and the
 * adapter's footer state are set from the page count in each response, and the no-data text is
 * shown whenever data is left empty.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ProjectTransferHistoryAdapter;
import com.ixvizo.eu.entity.ProjectTransferDataEntity;
import com.ixvizo.eu.entity.ProjectTransferEntity;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交接历史记录
 */
@SuppressLint("NonConstantResourceId")
public class ProjectTransferHistoryActivity extends BaseRecyclerViewActivity {

    @Bind(R.id.recyclerview_no_data_txt)
    TextView recyclerviewNoDataTxt;

    private ProjectTransferHistoryAdapter projectTransferHistoryAdapter;
    private final List<ProjectTransferEntity> data = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request, starting at 1. Load-more advances it, and it goes back to 1 on refresh
     * or when load-more fires with no further pages.
     */
    private int pageIndex = 1;
    /**
     * Set only by a successful non-empty response: true while the last loaded page is below the
     * server's page count.
     */
    private Boolean hasMore;

    @Override
    public void initView() {
        setContentView(R.layout.activity_project_transfer_history);
        ButterKnife.bind(this);
        super.initView();
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.transfer_history));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        projectTransferHistoryAdapter = new ProjectTransferHistoryAdapter(this, data);
        projectTransferHistoryAdapter.setLoadMoreListener(new ProjectTransferHistoryAdapter.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // With pages left, the next one is requested; otherwise the list is cleared and
                // loading starts again at page 1. For example, if load-more fires after page 3 of
                // 3, page 1 is fetched again.
                if (hasMore) {

                    pageIndex += 1;
                } else {
                    data.clear();
                    pageIndex = 1;
                }
                getProjectTransferHistory(pageIndex);
            }
        });
        recyclerView.setAdapter(projectTransferHistoryAdapter);
        getProjectTransferHistory(pageIndex);
    }

    @Override
    protected void recyclerViewRefresh() {
        // The list is cleared and the footer hidden first, so the page-1 response fills the list
        // from scratch.
        data.clear();
        pageIndex = 1;
        projectTransferHistoryAdapter.setShowLoadMore(false);
        getProjectTransferHistory(pageIndex);
    }

    /**
     * 获取交接历史记录
     */
    private void getProjectTransferHistory(final int pageIndex) {
        // The pageIndex parameter shadows the field, so the response handler compares against the
        // page that was requested, not the value the field holds when the reply arrives.
        new PublicManager().igetProjectTransferHistory(pageIndex, PAGE_SIZE, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    // A missing or unreadable Result goes to onFail, which leaves the list as it is.
                    String result = obj.getString("Result");
                    ProjectTransferDataEntity projectTransferDataEntity = JsonUtils.parseToEntity(result, ProjectTransferDataEntity.class);
                    if (projectTransferDataEntity == null) {
                        onFail(12, null);
                        return;
                    }
                    final List<ProjectTransferEntity> projectTransferEntities = projectTransferDataEntity.getProjectTransferEntities();
                    final int PageCount = projectTransferDataEntity.getPageCount();
                    // List and view changes are posted with runOnUiThread, so the adapter and
                    // views are updated on the UI thread rather than the callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For page 1 of 1, hasMore becomes false and no footer is shown; for
                            // page 1 of 3, the footer is shown and hasMore is true. An empty first
                            // page leaves hasMore and the footer untouched.
                            if (pageIndex == 1) {
                                if (ListUtil.isNotEmpty(projectTransferEntities)) {
                                    data.addAll(projectTransferEntities);
                                    projectTransferHistoryAdapter.setHasMore(true);
                                    if (pageIndex == PageCount) {
                                        hasMore = false;
                                        projectTransferHistoryAdapter.setShowLoadMore(false);
                                    } else {
                                        hasMore = true;
                                        projectTransferHistoryAdapter.setShowLoadMore(true);
                                    }
                                    projectTransferHistoryAdapter.setHasMore(hasMore);
                                }
                            } else {
                                // Later pages keep the footer visible and only switch hasMore:
                                // page 2 of 3 keeps it true, and page 3 of 3 sets it false. An
                                // empty later page leaves everything as it was.
                                if (ListUtil.isNotEmpty(projectTransferEntities)) {
                                    projectTransferHistoryAdapter.setShowLoadMore(true);
                                    data.addAll(projectTransferEntities);
                                    if (pageIndex == PageCount) {
                                        hasMore = false;
                                        projectTransferHistoryAdapter.setHasMore(false);
                                    } else {
                                        hasMore = true;
                                        projectTransferHistoryAdapter.setHasMore(true);
                                    }
                                    projectTransferHistoryAdapter.setHasMore(hasMore);
                                }
                            }
                            // Runs for every successful reply, including empty ones, so the
                            // no-data text matches the list after appending.
                            recyclerviewNoDataTxt.setVisibility(ListUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
                            projectTransferHistoryAdapter.notifyDataSetChanged();
                            // Ends the refresh indicator whether or not the page held records.
                            stopRefresh();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(12, null);
                }
            }

            // A failure leaves the list and footer as they are and ends the refresh.
            @Override
            public void onFail(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerviewNoDataTxt.setVisibility(ListUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
                        stopRefresh();
                    }
                });
            }
        });
    }
}
