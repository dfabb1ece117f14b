/*
 * A row-based picker of up to eight image slots that keeps two index-aligned lists, one of
 * uploaded image URLs and one of their thumbnails. Tapping a slot whose inner image is showing
 * records it in imageIndex and asks the listener for an image with that slot and the current type.
 * Once the upload finishes, the caller passes the results to hanldleImage, which stores them at
 * that index and updates the slots and extra rows. A delete from a slot removes both entries,
 * tells the listener and redraws every slot through reloadAddImage. setMaxLenght must be called
 * first, because maxLenght starts at 0 and every store and reveal step is gated by it.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvorio.byhm.R;

import java.util.ArrayList;
import java.util.List;

public class AddImageViewLinearLayout extends LinearLayout implements View.OnClickListener, AddImageView.AddImageViewListener {
    private View view;

    @BindView(R.id.addImageView_1)
    AddImageView addImageView_1;
    @BindView(R.id.addImageView_2)
    AddImageView addImageView_2;
    @BindView(R.id.addImageView_3)
    AddImageView addImageView_3;
    @BindView(R.id.addImageView_4)
    AddImageView addImageView_4;
    @BindView(R.id.addImageView_5)
    AddImageView addImageView_5;
    @BindView(R.id.addImageView_6)
    AddImageView addImageView_6;
    @BindView(R.id.addImageView_7)
    AddImageView addImageView_7;
    @BindView(R.id.addImageView_8)
    AddImageView addImageView_8;
    @BindView(R.id.addImage_ll_1)
    LinearLayout addImage_ll_1;
    @BindView(R.id.addImage_ll_2)
    LinearLayout addImage_ll_2;
    @BindView(R.id.addImage_ll_3)
    LinearLayout addImage_ll_3;
    @BindView(R.id.addImage_ll_4)
    LinearLayout addImage_ll_4;
    /**
     * Ordered as slots 0 to 7, so a slot's position here equals the tag it is given and the index
     * of its URL and thumbnail.
     */
    List<AddImageView> addImageViewList = new ArrayList<>();
    List<LinearLayout> addImageLinearLayout = new ArrayList<>();
    /**
     * Parallel to imageUrlthumbnailList: entry i of both belongs to slot i, and each add, remove
     * or replace touches both.
     */
    List<String> imageURlList = new ArrayList<>();
    List<String> imageUrlthumbnailList = new ArrayList<>();
    List<String> histryImageUrlList = new ArrayList<>();
    /**
     * Slot last tapped; -1 until a tap, so hanldleImage stores nothing before the first click.
     */
    private int imageIndex = -1;
    private int maxLenght; //总共多少个view
    private AddImageViewLinearLayoutListener addImageViewListener;
    private int addImageTag = -1;
    private int type;

    public AddImageViewLinearLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the slots; the listener wiring and tags
     * in initView depend on that binding.
     */
    public AddImageViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.view_addimage, this, true);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        addImageViewList.add(addImageView_1);
        addImageViewList.add(addImageView_2);
        addImageViewList.add(addImageView_3);
        addImageViewList.add(addImageView_4);
        addImageViewList.add(addImageView_5);
        addImageViewList.add(addImageView_6);
        addImageViewList.add(addImageView_7);
        addImageViewList.add(addImageView_8);
        addImageView_1.setAddImageViewListener(this);
        addImageView_2.setAddImageViewListener(this);
        addImageView_3.setAddImageViewListener(this);
        addImageView_4.setAddImageViewListener(this);
        addImageView_5.setAddImageViewListener(this);
        addImageView_6.setAddImageViewListener(this);
        addImageView_7.setAddImageViewListener(this);
        addImageView_8.setAddImageViewListener(this);
        // Tags 0 to 7 come back as the tag argument of deletImage and are used directly as list
        // indexes there.
        addImageView_1.setImageTag(0);
        addImageView_2.setImageTag(1);
        addImageView_3.setImageTag(2);
        addImageView_4.setImageTag(3);
        addImageView_5.setImageTag(4);
        addImageView_6.setImageTag(5);
        addImageView_7.setImageTag(6);
        addImageView_8.setImageTag(7);
        addImageLinearLayout.add(addImage_ll_1);
        addImageLinearLayout.add(addImage_ll_2);
        addImageLinearLayout.add(addImage_ll_3);
        addImageLinearLayout.add(addImage_ll_4);
    }

    public void setAddImageViewListener(AddImageViewLinearLayoutListener addImageViewListener) {
        this.addImageViewListener = addImageViewListener;
    }

    @Override
    @OnClick({R.id.addImageView_1, R.id.addImageView_2, R.id.addImageView_3, R.id.addImageView_4, R.id.addImageView_5,
            R.id.addImageView_6, R.id.addImageView_7, R.id.addImageView_8})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.addImageView_1:
                    // Only a slot whose inner image is visible reacts; after resetAddImage that
                    // holds for slots 0 and 1 and for any slot a later step revealed.
                    if (addImageView_1.getImageView().getVisibility() == VISIBLE) {
                        imageIndex = 0;
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(0,type);
                        }
                    }
                    break;
                case R.id.addImageView_2:
                    if (addImageView_2.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(1,type);
                        }
                        imageIndex = 1;
                    }
                    break;
                case R.id.addImageView_3:
                    if (addImageView_3.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(2,type);
                        }
                        imageIndex = 2;
                    }
                    break;
                case R.id.addImageView_4:
                    if (addImageView_4.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(3,type);
                        }
                        imageIndex = 3;
                    }
                    break;
                case R.id.addImageView_5:
                    if (addImageView_5.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(4,type);
                        }
                        imageIndex = 4;
                    }
                    break;
                case R.id.addImageView_6:
                    if (addImageView_6.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(5,type);
                        }
                        imageIndex = 5;
                    }
                    break;
                case R.id.addImageView_7:
                    if (addImageView_7.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(6,type);
                        }
                        imageIndex = 6;
                    }
                    break;
                case R.id.addImageView_8:
                    if (addImageView_8.getImageView().getVisibility() == VISIBLE) {
                        if (addImageViewListener != null) {
                            addImageViewListener.getImage(7,type);
                        }
                        imageIndex = 7;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片上传成功后调用
    public void hanldleImage(String serviceUrl, String thumbnail) {
        // Any index at or past the current list size appends to the end, so the list stays dense.
        // For example, with two URLs stored and slot 2 tapped, the pair is appended at position 2;
        // with slot 0 tapped, position 0 is replaced in both lists.
        if (imageIndex >= 0 && imageIndex < maxLenght) {
            if (imageIndex < imageURlList.size()) {
                imageURlList.remove(imageIndex);
                imageURlList.add(imageIndex, serviceUrl);
                imageUrlthumbnailList.remove(imageIndex);
                imageUrlthumbnailList.add(imageIndex, thumbnail);
            } else {
                imageURlList.add(serviceUrl);
                imageUrlthumbnailList.add(thumbnail);
            }
            handleAddImageLinearLayout(imageIndex);
        }
    }

    public void setMaxLenght(int num) {
        maxLenght = num;
    }

    public void setType(int type) {
        this.type = type;
    }

    //加载页面图片用
    public void setImageUrl(List<String> list, List<String> listthumbnail) {
        imageURlList.clear();
        imageUrlthumbnailList.clear();
        resetAddImage();
        if (list != null) {
            for (int i = 0; i < list.size() && i < maxLenght; i++) {
                imageURlList.add(list.get(i));
            }
        }
        if(listthumbnail !=null){
            for (int i = 0; i < listthumbnail.size() && i < maxLenght; i++) {
                imageUrlthumbnailList.add(listthumbnail.get(i));
            }
        }

    }

    //加载页面图片用
    public void setImageUrl(List<String> list, List<String> listthumbnail, List<String> histryListthumbnail) {
        // With no history every slot's modify flag is cleared. Otherwise a slot is flagged when
        // its new URL differs from the history entry at the same index, so list must be non-null
        // in that case.
        if (histryListthumbnail == null) {
            for (AddImageView addImageView : addImageViewList) {
                addImageView.setModify(false);
            }
        } else {
            for (int i = 0; i < histryListthumbnail.size(); i++) {
                if (i < list.size() && i < maxLenght) {
                    if (!list.get(i).equals(histryListthumbnail.get(i))) {
                        addImageViewList.get(i).setModify(true);
                    }
                }
            }
        }
        // Replaces both lists, capped at maxLenght, and resets the UI; drawing the thumbnails is
        // left to reloadAddImage.
        setImageUrl(list, listthumbnail);

    }

    //上传图片后处理UI
    private void handleAddImageLinearLayout(int imageIndex) {
        //处理第一张图片的UI摆放问题
        if (imageURlList.size() > 0) {
            if (imageIndex >= 0 && imageIndex < maxLenght) {//处理图片改变
                // Slot 0, or the only stored image, just reloads the first thumbnail. Otherwise
                // the tapped slot is shown with its thumbnail, and the slot after it is revealed
                // so it can be tapped next. For example, storing a third image at index 2 with
                // maxLenght 8 fills slot 2 and reveals slot 3.
                if (imageIndex == 0 || imageURlList.size() == 1) {
                    addImageViewList.get(0).loadImage(imageUrlthumbnailList.get(0), R.drawable.invitation_apply_addimg, R
                            .drawable.invitation_apply_addimg);
                } else if (imageURlList.size() > 1) {
                    addImageViewList.get(imageIndex).getImageView().setVisibility(VISIBLE);
                    addImageViewList.get(imageIndex).loadImage(imageUrlthumbnailList.get(imageIndex), R.drawable
                            .invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                    if (imageIndex + 1 < maxLenght) {
                        addImageViewList.get(imageIndex + 1).getImageView().setVisibility(VISIBLE);
                    }
                }
                handleAddImageLinearLayout();
            }
        } else {
            // An empty URL list returns every slot and row to the reset state.
            resetAddImage();
        }

    }

    private void handleAddImageLinearLayout() {
        // Rows 2 to 4 are opened by stored count: 6 or more shows all three, 4 or 5 shows rows 2
        // and 3, and 2 or 3 shows only row 2. Below 2 the rows keep their current visibility. Row
        // 1 is never changed here.
        int count = imageURlList.size();
        if (count >= 6) {
            addImage_ll_2.setVisibility(VISIBLE);
            addImage_ll_3.setVisibility(VISIBLE);
            addImage_ll_4.setVisibility(VISIBLE);
        } else if (count >= 4) {
            addImage_ll_2.setVisibility(VISIBLE);
            addImage_ll_3.setVisibility(VISIBLE);
            addImage_ll_4.setVisibility(GONE);
        } else if (count >= 2) {
            addImage_ll_2.setVisibility(VISIBLE);
            addImage_ll_3.setVisibility(GONE);
            addImage_ll_4.setVisibility(GONE);
        }

    }

    /**
     * 重置图片
     */
    private void resetAddImage() {
        // Slot 0 gets the first placeholder and every other slot the second one. Delete and modify
        // indicators are hidden, slots from index 2 up are hidden, so only slots 0 and 1 stay
        // visible.
        for (int i = 0; i < addImageViewList.size(); i++) {
            if (i == 0) {
                addImageViewList.get(i).getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            } else {
                addImageViewList.get(i).getImageView().setImageResource(R.drawable.invitation_apply_addimg_more);
            }
            addImageViewList.get(i).setDeletImageViewVisi(GONE);
            addImageViewList.get(i).setModifyTextVis(GONE);
            if (i > 1) {
                addImageViewList.get(i).getImageView().setVisibility(GONE);
            }
        }
        addImage_ll_2.setVisibility(GONE);
        addImage_ll_3.setVisibility(GONE);
        addImage_ll_4.setVisibility(GONE);
    }


    //删除照片回调
    @Override
    public void deletImage(Object entry, int tag) {
        // Entries are removed from both lists in the same order; a tag past the stored size
        // throws, and the exception is caught and printed before the listener is told or any
        // redraw happens.
        if (tag >= 0 && tag < 8) {
            try {
                imageUrlthumbnailList.remove(tag);
                imageURlList.remove(tag);
                //发送了消息到页面
                if (addImageViewListener != null) {
                    // This class always passes 0 as deletType.
                    addImageViewListener.deleteImage(0,tag,type);
                }
                reloadAddImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the UI from the lists alone: reset, then show and load each stored thumbnail, set
     * row visibility, and reveal the first empty slot if under maxLenght. For example, three URLs
     * with maxLenght 8 leave slots 0 to 2 filled and slot 3 open. The thumbnail list must be at
     * least as long as the URL list.
     */
    public void reloadAddImage() {
        resetAddImage();
        for (int i = 0; i < imageURlList.size(); i++) {
            addImageViewList.get(i).getImageView().setVisibility(VISIBLE);
            addImageViewList.get(i).loadImage(imageUrlthumbnailList.get(i), R.drawable.invitation_apply_addimg, R
                    .drawable.invitation_apply_addimg);
        }
        handleAddImageLinearLayout();
        if (imageURlList.size() < maxLenght) {
            addImageViewList.get(imageURlList.size()).getImageView().setVisibility(VISIBLE);
        }
    }


    /**
     * Applies both the slot's own enable setter and the standard View enabled state to each slot.
     */
    public void setViewEnable(boolean isEnable) {
        for (AddImageView addImageView:addImageViewList) {
            addImageView.setViewEnable(isEnable);
            addImageView.setEnabled(isEnable);
        }
    }
    /**
     * getImage receives the tapped slot index and the value last given to setType; deleteImage
     * receives the removed slot's tag.
     */
    public interface AddImageViewLinearLayoutListener {
        void getImage(int tag,int type);

        void deleteImage(int deletType, int tag,int type);

    }

}
