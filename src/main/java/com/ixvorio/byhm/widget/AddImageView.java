/*
 * Builds a picture tile by inflating view_add_img into itself and binding its image, delete
 * button, modify label and progress overlay. Every constructor starts with only the image visible.
 * The delete button appears when a Glide load finishes or 500 ms after a progress report. Tapping
 * it hides the delete button and the modify label, then reports the stored tag to the registered
 * listener. The tag comes from setImageview, getImageView(int) or setImageTag, and stays -100 if
 * none is called. setModify must be called before the three-argument loadImage for the modify
 * label to follow it.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ixvorio.byhm.R;

public class AddImageView extends RelativeLayout implements View.OnClickListener {


    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.image_delet)
    ImageView imageDelet;
    @BindView(R.id.modifyText)
    TextView modifyText;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.progress_ll)
    LinearLayout progressLL;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    private String url;
    /**
     * Passed to deletImage as the position; -100 means no position was ever assigned.
     */
    private int tag = -100;
    /**
     * Read only by the three-argument loadImage.
     */
    private boolean isModify = false;

    View view;

    /**
     * Each constructor inflates the layout attached to this view, binds the children, then hides
     * the overlays.
     */
    public AddImageView(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.view_add_img, this, true);
        ButterKnife.bind(this, view);
        initview();
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.view_add_img, this, true);
        ButterKnife.bind(this, view);
        initview();
    }

    public AddImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view = LayoutInflater.from(context).inflate(R.layout.view_add_img, this, true);
        ButterKnife.bind(this, view);
        initview();
    }


    /**
     * Starting state: only the picture is visible.
     */
    private void initview() {
        imageDelet.setVisibility(GONE);
        progressLL.setVisibility(GONE);
        modifyText.setVisibility(GONE);
    }

    public void setDeletImageViewVisi(int visi) {
        imageDelet.setVisibility(visi);
    }

    public ImageView getImageDelet() {
        return imageDelet;
    }

    public void setModifyTextVis(int visi) {

        modifyText.setVisibility(visi);
    }


    /**
     * Values above 100 are ignored. Each accepted call shows the overlay and schedules its own
     * hide 500 ms later without cancelling earlier ones, so the first scheduled hide can fire
     * between later updates.
     */
    public void setProgressBar(int progress) {
        if (progress <=100){
            progressBar.setProgress(progress);
            progressTv.setText(progress+"%");
            progressLL.setVisibility(VISIBLE);

            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageDelet.setVisibility(VISIBLE);
                    progressLL.setVisibility(GONE);
                }
            },500);

        }
    }

    /**
     * 设置图片的url
     */
    public void setImageview(String url, int i) {
        // Only stores the url and position; loading happens separately in loadImage.
        this.url = url;
        tag = i;
    }

    public ImageView getImageView() {
        return imageview;
    }

    /**
     * Has a side effect: it reassigns the position that the delete callback will report.
     */
    public ImageView getImageView(int position) {
        tag = position;
        return imageview;
    }

    public void setImageTag(int tag) {
        this.tag = tag;
    }

    public void setModify(boolean isModify) {
        this.isModify = isModify;
    }

    private AddImageViewListener addImageViewListener;

    /**
     * Generic in the url type, but this view always passes an empty string.
     */
    public interface AddImageViewListener<T> {
        void deletImage(T url, int position);
    }


    /**
     * 设置监听事件
     */
    public void setAddImageViewListener(AddImageViewListener addImageViewListener) {
        this.addImageViewListener = addImageViewListener;
    }

    /**
     * Uses DiskCacheStrategy.SOURCE, which caches the fetched source data on disk. The delete
     * button appears only after a successful load, so a failed load leaves it hidden.
     */
    public void loadImage(String url) {
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(imageview) {
                          @Override
                          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                              super.onResourceReady(resource, animation);
                              imageDelet.setVisibility(VISIBLE);
                          }
                      });
    }


    /**
     * defulImage is shown while loading and depulImage on error. The modify label is set from
     * isModify before the request starts.
     */
    public void loadImage(String url, int defulImage, int depulImage) {

        if (isModify) {
            modifyText.setVisibility(View.VISIBLE);
        } else {
            modifyText.setVisibility(View.GONE);
        }
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .error(depulImage)
                .placeholder(defulImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(imageview) {
                          @Override
                          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                              super.onResourceReady(resource, animation);
                              imageDelet.setVisibility(VISIBLE);
                          }
                      }
                );
    }


    /**
     * Disables or enables both the delete button and the picture, so neither responds to taps
     * while disabled.
     */
    public void setViewEnable(boolean bol) {
        imageDelet.setEnabled(bol);
        imageview.setEnabled(bol);
    }

    /**
     * Registered through ButterKnife for the delete button only. It does not clear the picture;
     * the listener receives an empty url and the stored tag.
     */
    @OnClick(R.id.image_delet)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_delet:
                imageDelet.setVisibility(GONE);
                modifyText.setVisibility(GONE);
                // With no listener set, the tap only hides the delete button and label.
                if (addImageViewListener != null)
                    addImageViewListener.deletImage("", tag);
                break;
        }
    }

}
