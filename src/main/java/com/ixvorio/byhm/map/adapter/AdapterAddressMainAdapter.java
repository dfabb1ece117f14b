/*
 * Renders one fixed row that combines the chosen address, the current-location address and a
 * nested list of nearby points. setMapAddressBean supplies the data and redraws the row. Binding
 * fills the texts and hands the bean's PoiInfo list to an inner AdapterAddressAdapter, which is
 * created once and reused. Both adapters report through the same ItemClickListener: 0 for the
 * refresh button, 2 for the current-location row, and 1 with a PoiInfo from the inner list.
 */
package com.ixvorio.byhm.map.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.holder.RecyclerViewHolder;
import com.ixvorio.byhm.model.bean.MapAddressBean;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

public class AdapterAddressMainAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context context;
    private AdapterAddressAdapter adapterAddressAdapter;
    /**
     * Data for the single row. While it is null, the row is bound with no content.
     */
    public MapAddressBean mapAddressBean;

    private ItemClickListener itemClickListener;

    public AdapterAddressMainAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.by_item_address_main, viewGroup, false);
        // Kept so handleRecycleview can build its layout manager.
        context = viewGroup.getContext();
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int position) {
        if (mapAddressBean != null) {
            // An empty or missing chosen name hides its view instead of showing blank text.
            if (StringTools.isEmpty(mapAddressBean.addressSelectName)) {
                recyclerViewHolder.getTextView(R.id.address_name).setVisibility(View.GONE);
            } else {
                recyclerViewHolder.getTextView(R.id.address_name).setVisibility(View.VISIBLE);
                recyclerViewHolder.setTextView(R.id.address_name, mapAddressBean.addressSelectName);
            }
            recyclerViewHolder.setTextView(R.id.address_detail, mapAddressBean.addressSelectDetail);
            recyclerViewHolder.setTextView(R.id.address_current_name, mapAddressBean.addressCurrentName);
            recyclerViewHolder.setTextView(R.id.address_current_detail, mapAddressBean.addressCurrentDetail);
            handleRecycleview((RecyclerView) recyclerViewHolder.get(R.id.address_item_recyclerview), mapAddressBean.poiInfoList);
            recyclerViewHolder.getTextView(R.id.address_current_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action code 0 with an empty payload. The listener tells the actions apart by
                    // the code alone.
                    if (itemClickListener != null)
                        itemClickListener.itemClickListener(0, "");
                }
            });
            ((RelativeLayout) recyclerViewHolder.get(R.id.address_current_rl)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.itemClickListener(2, "");
                }
            });
        }
    }

    public void setMapAddressBean(MapAddressBean mapAddressBean) {
        this.mapAddressBean = mapAddressBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, and all the content lives inside it.
        return 1;
    }


    /**
     * Runs on every bind of the row. It replaces the inner list's data and attaches the shared
     * inner adapter again.
     */
    private void handleRecycleview(RecyclerView listRv, List<PoiInfo> poiInfoArrayList) {
        // Created lazily, so one inner adapter keeps its settings, such as keyWorld, across binds.
        if (adapterAddressAdapter == null)
            adapterAddressAdapter = new AdapterAddressAdapter(itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listRv.setLayoutManager(layoutManager);
        // Keeps the nested list from taking focus on touch.
        listRv.setFocusableInTouchMode(false);
        // The data is set before the adapter is attached, so the list shows the new items as soon
        // as it is attached.
        adapterAddressAdapter.setBeanMyPoiInfoList(poiInfoArrayList);
        listRv.setAdapter(adapterAddressAdapter);

    }
}
