/*
 * Lists firmware entries in a BaseAdapter. Each row shows the entry's name, an icon that depends
 * on isSupportMeshOta, and a detail line. For supported entries the detail line is the
 * latest_version label followed by the hex version, built through StringFormatUtil; for the rest
 * it is the nosupport_meshota string. getView inflates a new row on every call and reads directly
 * from the list passed to the constructor.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.StringFormatUtil;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.List;

public class MeshUpgradeListAdapter extends BaseAdapter
{
    private List<SkuInfo.FirmWare> firmWares;
    private Context context;


    public MeshUpgradeListAdapter(Context context, List<SkuInfo.FirmWare> firmWares)
    {
        this.context = context;
        this.firmWares = firmWares;
    }

    @Override
    public int getCount()
    {
        int count = 0;
        if (firmWares != null ) count = firmWares.size();
        return count;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers cannot reach the
     * firmware entry through the adapter and must index the list they supplied.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meshupgradelist, parent, false);
        ImageView ivstate = (ImageView) view.findViewById(R.id.iv_state);
        TextView tvdevicename = (TextView) view.findViewById(R.id.tv_devicename);
        TextView tvdetail = (TextView) view.findViewById(R.id.tv_detail);

        SkuInfo.FirmWare firmWare = firmWares.get(position);
        if(firmWare != null)
        {
            boolean issupport = firmWare.isSupportMeshOta();
            ivstate.setImageResource(issupport?R.drawable.meshota_support:R.drawable.meshota_unsupport);
            tvdevicename.setText(firmWare.getName());

            if(issupport)
            {
                String version= firmWare.getLatestVersionHex();
                // Example: if getLatestVersionHex gives "1A", the text is the latest_version
                // string with "1A" appended, and that same "1A" is passed to StringFormatUtil on
                // its own together with the text_blue colour resource.
                String latestVersionText = context.getString(R.string.latest_version)+version;
                StringFormatUtil enStr = new StringFormatUtil(context,latestVersionText,version, R.color.text_blue).fillColor();
                tvdetail.setText(enStr.getResult());
            }
            else
            {
                String detail = context.getString(R.string.nosupport_meshota);
                tvdetail.setText(detail);
            }

        }
        return view;
    }
}
