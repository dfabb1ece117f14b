/*
 * Backs a draggable image grid. setImageList turns a list of image sources into display entries,
 * adding "-1" as a blank placeholder and "0" as an add-more slot. handleImage draws those two
 * markers as fixed drawables and loads every other entry as an image. Taps and delete taps are
 * reported to the listener with the adapter's type. Drags reorder imageList through
 * onItemMoveListener, which keeps the trailing "0" slot in place and, for type 0, passes the
 * reordered list back via refreshSwipImage. size holds the count of real images from the last
 * setImageList call, not imageList.size().
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.AddImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可拖动排序的图片列表
 */
public class ImageSwipRecyclerViewAdapter extends RecyclerView.Adapter<ImageSwipRecyclerViewAdapter.VHoler> implements AddImageView.AddImageViewListener {
    SwipeMenuRecyclerView swipmenrecycerview;
    //数据
    private List<String> imageList = new ArrayList<String>();
    private ImageSwipListener imageSwipListener;
    private int type;// 确定是第几个 图片-recycer
    private int maxLeng = -1;
    private int size = 0;
    private boolean isShowModify = false;
    private ImageSwipRecyclerViewAdapter instance;

    /**
     * onItemMoveListener is a field initializer, so it is already assigned when the constructor
     * body registers it on the recycler view.
     */
    public ImageSwipRecyclerViewAdapter(SwipeMenuRecyclerView swipmenrecycerview, ImageSwipListener imageSwipListener, int type, int maxLeng) {
        this.swipmenrecycerview = swipmenrecycerview;
        this.type = type;
        // Used by the drag listener to notify this adapter of the move.
        this.instance = this;
        this.imageSwipListener = imageSwipListener;
        this.swipmenrecycerview.setOnItemMoveListener(onItemMoveListener);
        this.maxLeng = maxLeng;
    }

    @NonNull
    @Override
    public VHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.by_item_imageswip_recyclerview, viewGroup, false);
        return new VHoler(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull VHoler vHoler, int position) {
        // Rows are bound only while isShowModify is false.
        if (isShowModify != true) {
            handleImage(vHoler, position);

        }
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    public class VHoler extends RecyclerView.ViewHolder {
        public AddImageView addimageview;

        public VHoler(@NonNull View itemView, AddImageView.AddImageViewListener addImageViewListener) {
            super(itemView);
            addimageview = itemView.findViewById(R.id.addimageview);
            this.addimageview.setAddImageViewListener(addImageViewListener);
        }
    }

    /**
     * 设置image数据源
     */
    public void setImageList(List<String> imageUrls) {
        imageList.clear();
        size = 0;
        // A null argument leaves the list empty and size at 0, so no rows are shown.
        if (imageUrls != null) {
            size = imageUrls.size();
            // Example with maxLeng 3: [] gives ["-1","0"]; [a] gives [a,"0"]; [a,b] gives
            // [a,b,"0"]; [a,b,c] gets no add slot.
            if (imageUrls.size() == 0) {
                imageList.add("-1");
                imageList.add("0");
            } else if (imageUrls.size() == 1) {
                imageList.addAll(imageUrls);
                imageList.add("0");
            } else {
                imageList.addAll(imageUrls);
                if (imageUrls.size() < maxLeng) {
                    imageList.add("0");
                }
            }
        }
        notifyDataSetChanged();
    }

    private void handleImage(final VHoler vHoler, final int position) {
        vHoler.addimageview.setImageTag(position);
        vHoler.addimageview.setDeletImageViewVisi(View.GONE);
        // "-1" only appears at index 0, and only when an empty list was set.
        if ("-1".equals(imageList.get(position))) {// 空白占位
            vHoler.addimageview.getImageView().setImageResource(R.drawable.invitation_apply_addimg);

        } else if ("0".equals(imageList.get(position))) {//图片 +... 添加更多
            vHoler.addimageview.getImageView().setImageResource(R.drawable.invitation_apply_addimg_more);

        } else {
            // Any other entry is passed to AddImageView.loadImage as an image source, with the add
            // drawable for both fallback arguments.
            vHoler.addimageview.loadImage(imageList.get(position), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);

        }

        //图片 添加监听
        vHoler.addimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, so it follows drag moves.
                imageSwipListener.getSwipImage(vHoler.getAdapterPosition(), type);
            }
        });
        //图片 删除监听
        vHoler.addimageview.getImageDelet().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When 0 < size < maxLeng, the entry at index size - 1 is removed; size and the
                // adapter are not updated here. The listener receives position as captured at bind
                // time.
                if (size < maxLeng && size > 0) {
                    imageList.remove(size - 1);
                }
                imageSwipListener.deletSwipImage(position, type);
            }
        });
    }

    /**
     * Every callback receives the adapter's type, so one listener can serve several image lists.
     * refreshSwipImage receives imageList itself as its content.
     */
    public interface ImageSwipListener<T> {
        void getSwipImage(int position, int type);

        void deletSwipImage(int position, int type);

        void refreshSwipImage(T content, int type, boolean isHandler);
    }

    @Override
    public void deletImage(Object data, int position) {
        if (isShowModify != true) {

        }
    }

    //拖动
    OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 拖动的位置。
            int fromPosition = srcHolder.getAdapterPosition();
            // 目的位置。
            int toPosition = targetHolder.getAdapterPosition();
            //图片少于两张，或拖动涉及"添加更多"的位置时不能拖动，固定位置。
            if (size < 2 || (size < maxLeng && (toPosition == size || fromPosition == size))) {

                return true;
            }

            // Repeated adjacent swaps shift the items in between, so moving index 0 to 2 turns
            // [a,b,c] into [b,c,a]. This matches what notifyItemMoved tells the view.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imageList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imageList, i, i - 1);
                }
            }

            instance.notifyItemMoved(fromPosition, toPosition);
            // Only type 0 reports reorders. The flag is true when 0 < size < maxLeng, each of
            // which means the passed list ends with the "0" slot.
            if (type == 0 && imageSwipListener != null) {
                if (size < maxLeng && size > 0) {
                    // The live imageList is passed, not a copy, so the receiver sees and can alter
                    // the adapter's data.
                    imageSwipListener.refreshSwipImage(imageList, type, true);

                } else {
                    imageSwipListener.refreshSwipImage(imageList, type, false);
                }

            }
            Log.e(" drag after ", imageList.toString());
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {


        }


    };

}
