/*
 * Fills a ListView-style list with firmware entries, one row each. A row shows an icon, the
 * firmware name and either the latest version or a not-supported message, depending on
 * isSupportMeshOta.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.List;

public class MeshUpgradeListAdapter extends BaseAdapter {

    private List<SkuInfo.FirmWare> firmWares;

    private Context context;

    public MeshUpgradeListAdapter(Context context,List<SkuInfo.FirmWare> firmWares) {
        this.context = context;
        this.firmWares = firmWares;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view.
        return firmWares!=null?firmWares.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through the adapter: every position returns null here and 0 from
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the view passed in is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_meshupgradelist,viewGroup,false);
        ImageView ivstate = (ImageView) view.findViewById(R.id.iv_state);
        TextView tvdevicename = (TextView) view.findViewById(R.id.tv_devicename);
        TextView tvdetail = (TextView) view.findViewById(R.id.tv_detail);

        SkuInfo.FirmWare firmWare = firmWares.get(i);
        if(firmWare!=null){

            boolean isSupport = firmWare.isSupportMeshOta();
            ivstate.setImageResource(isSupport? R.drawable.meshota_support : R.drawable.meshota_unsupport);
            tvdevicename.setText(firmWare.getName());

            if(isSupport){
                String latestVersion = firmWare.getLatestVersionHex();

                // The version is appended to the label text, and the same version is passed to
                // StringFormatUtil with a blue colour, so the shown text is built from the full
                // string and that substring.
                String result = context.getString(R.string.latest_version)+latestVersion;
                tvdetail.setText(new StringFormatUtil(context,result,latestVersion,R.color.text_blue).fillColor().getResult());
            }else{
                tvdetail.setText(context.getString(R.string.nosupport_meshota));
            }

        }

        return view;
    }
}
