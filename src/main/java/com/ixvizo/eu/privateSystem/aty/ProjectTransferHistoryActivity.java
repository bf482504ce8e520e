/*
 * Shows a paged list of project transfer records fetched from the server, ten rows per request.
 * initData wires up the adapter and loads page 1. The adapter's load-more callback and the
 * pull-to-refresh hook both call getProjectTransferHistory, which parses the reply. On the UI
 * thread it then appends rows to the shared data list, sets hasMore and the adapter's footer
 * flags, toggles the no-data text and ends the refresh. The page number sent with each request
 * travels into its callback, so each reply is judged against the page it asked for.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.ProjectTransferHistoryAdapter;
import com.ixvizo.eu.privateSystem.entity.ProjectTransferDataEntity;
import com.ixvizo.eu.privateSystem.entity.ProjectTransferEntity;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转让记录
 */
public class ProjectTransferHistoryActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.recyclerview_no_data_txt)
    TextView recyclerviewNoDataTxt;

    /**
     * Rows asked for in each request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based number of the last page requested; set back to 1 whenever the list is rebuilt.
     */
    private int pageIndex = 1;
    private final List<ProjectTransferEntity> data = new ArrayList<>();
    /**
     * Set only when a reply carries rows: false once the page just loaded equals pageCount, true
     * otherwise.
     */
    private Boolean hasMore;
    private ProjectTransferHistoryAdapter projectTransferHistoryAdapter;

    @Override
    public void initView() {
        // The layout must be set before binding, since ButterKnife looks the no-data text up in
        // the content view.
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
        // The adapter is given this same list object, so later addAll and clear calls show up
        // after notifyDataSetChanged without handing it a new list.
        projectTransferHistoryAdapter = new ProjectTransferHistoryAdapter(this, data);
        projectTransferHistoryAdapter.setLoadMoreListener(new ProjectTransferHistoryAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With more pages left, ask for the next one; otherwise drop the rows and reload
                // from page 1. Example: with pageCount 3, loading page 3 sets hasMore false, so
                // the next load-more clears the list and fetches page 1 again.
                if (hasMore) {
                    pageIndex++;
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
        data.clear();
        pageIndex = 1;
        // Hide the footer while page 1 reloads; the reply turns it back on if pageCount is above
        // 1.
        projectTransferHistoryAdapter.setShowLoadMore(false);
        getProjectTransferHistory(pageIndex);
    }

    /**
     * The parameter shadows the field, and the callbacks below read this value, so a later bump of
     * the field cannot change how this reply is handled.
     */
    private void getProjectTransferHistory(int pageIndex) {
        new PublicManager().igetProjectTransferHistory(pageIndex, PAGE_SIZE, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject response, String tag) {
                try {
                    // The page sits as a JSON string under "Result". A missing key throws
                    // JSONException and a null parse result is handled the same way: both end in
                    // onFail with code 12.
                    ProjectTransferDataEntity entity = JsonUtils.parseToEntity(response.getString("Result"), ProjectTransferDataEntity.class);
                    if (entity == null) {
                        onFail(12, null);
                        return;
                    }
                    List<ProjectTransferEntity> projectTransferEntities = entity.getProjectTransferEntities();
                    int pageCount = entity.getPageCount();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 turns the footer on only when more pages exist. With
                            // pageCount 1 the footer is hidden and hasMore is false; with
                            // pageCount 4 both are on. On either branch an empty list leaves the
                            // rows and flags untouched.
                            if (pageIndex == 1) {
                                if (ListUtil.isNotEmpty(projectTransferEntities)) {
                                    data.addAll(projectTransferEntities);
                                    projectTransferHistoryAdapter.setHasMore(true);
                                    if (pageIndex == pageCount) {
                                        hasMore = false;
                                        projectTransferHistoryAdapter.setShowLoadMore(false);
                                    } else {
                                        hasMore = true;
                                        projectTransferHistoryAdapter.setShowLoadMore(true);
                                    }
                                    projectTransferHistoryAdapter.setHasMore(hasMore);

                                }
                            } else {
                                // Later pages always keep the footer shown and only move hasMore.
                                if (ListUtil.isNotEmpty(projectTransferEntities)) {
                                    projectTransferHistoryAdapter.setShowLoadMore(true);
                                    data.addAll(projectTransferEntities);
                                    if (pageIndex == pageCount) {
                                        hasMore = false;
                                        projectTransferHistoryAdapter.setHasMore(false);
                                    } else {
                                        hasMore = true;
                                        projectTransferHistoryAdapter.setHasMore(true);
                                    }
                                    projectTransferHistoryAdapter.setHasMore(hasMore);
                                }
                            }

                            // Runs for every successful reply, empty or not. The no-data text
                            // shows exactly when no rows are held, and stopRefresh is always
                            // reached.
                            recyclerviewNoDataTxt.setVisibility(ListUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
                            projectTransferHistoryAdapter.notifyDataSetChanged();
                            stopRefresh();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(12, null);
                }
            }

            @Override
            public void onFail(int requestCode, String tag) {
                // A failed or unreadable page keeps what is loaded and ends the refresh.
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
