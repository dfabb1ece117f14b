/*
 * Shows a list of map points of interest, each row with its name and address. A row tap is
 * reported to the listener with code 1 and the tapped PoiInfo. When keyWorld is not empty, each
 * name character that matches any keyword character is coloured, and letters are compared without
 * regard to case. setBeanMyPoiInfoList replaces the list as a whole. isHintImage hides each row's
 * image when it is set before binding.
 */
package com.ixvorio.byhm.map.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.StringTools;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddressAdapter extends RecyclerView.Adapter<AdapterAddressAdapter.AddressHolder> {
    private Context context;
    private List<PoiInfo> poiInfoList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Search text whose characters are highlighted in names. Set it before the list is bound or
     * rebound.
     */
    public String keyWorld = "";
    /**
     * Scratch state, along with name and ch, shared by all binds and overwritten on each call.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private String name;
    private char ch;

    public boolean isHintImage = false;

    public AdapterAddressAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept for resolving the highlight colour in onBindViewHolder.
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.by_item_address, viewGroup, false);
        return new AddressHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder addressHolder, final  int position) {
        // INVISIBLE rather than GONE, so the image keeps its space and the text stays aligned.
        if (isHintImage) addressHolder.imageView.setVisibility(View.INVISIBLE);
        addressHolder.address_detail.setText(poiInfoList.get(position).address);
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 marks a list-item tap. The main adapter sends 0 and 2 through the same
                // listener for its own buttons.
                if (itemClickListener!=null)
                    itemClickListener.itemClickListener(1, poiInfoList.get(position));
            }
        });
        //收换地址文字颜色
        name = poiInfoList.get(position).name;
        if (!StringTools.isEmpty(keyWorld)) {
            spannableStringBuilder = new SpannableStringBuilder(name);
            try {
                // Every keyword character is tested against every name character, so highlighted
                // positions need not be next to each other. Example: keyword "ab" with name "Abc
                // Bar" colours indexes 0, 1, 4 and 5.
                for (int i = 0; i < keyWorld.length(); i++) {
                    ch = keyWorld.charAt(i);
                    for (int j = 0; j < name.length(); j++) {
                        //如果为字母大小写字母匹配
                        if (Character.isLowerCase(name.charAt(j)) || Character.isUpperCase(name.charAt(j))){
                            if (ch == Character.toLowerCase(name.charAt(j)) || ch ==Character.toUpperCase(name.charAt(j)))
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.by_map_text_color)), j, j + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }else{
                            if (ch == name.charAt(j))
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.by_map_text_color)), j, j + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
                addressHolder.address_name.setText(spannableStringBuilder);
            }catch (Exception e){
                // On any failure during highlighting, the name is shown without colour instead.
                e.printStackTrace();
                addressHolder.address_name.setText(name);
            }

        }else{
            // With no keyword, the plain name is shown.
            addressHolder.address_name.setText(name);
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument leaves the list empty. All rows are then redrawn.
     */
    public void setBeanMyPoiInfoList(List<PoiInfo> poiInfoList) {
        this.poiInfoList.clear();
        if (poiInfoList != null) {
            this.poiInfoList.addAll(poiInfoList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return poiInfoList == null ? 0 : poiInfoList.size();
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        public TextView address_name;
        public TextView address_detail;
        public ImageView imageView;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            address_name = itemView.findViewById(R.id.address_name);
            address_detail = itemView.findViewById(R.id.address_detail);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }
}
