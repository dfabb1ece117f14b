/*
 * Shows an invitation screen and lets the user share either an invitation link or a poster image.
 * init reads the logged-in user's card number and level id and asks the presenter for invitation
 * data, using the invite type from the intent. When a CreditUnionInvitedBean with data reaches
 * showResult, the QR invite URL and poster URL are kept, and the poster is loaded through Glide
 * into a SimpleTarget. That target shows the bitmap and stores it for sharing. A loading indicator
 * is opened before the image request and closed by the target on success or failure.
 */
package com.ixvorio.byhm.ui.mine.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.mine.model.bean.CreditUnionInvitedBean;
import com.ixvorio.byhm.ui.mine.presenter.CreditUnionInvitedPresenter;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.utils.UMHelper;

/**
 * 描述:     信用社邀请
 */
public class CreditUnionInvitedActivity extends BaseActivity {

    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_invited_union)
    ImageView imgInvitedUnion;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    String inviteCode;
    String levelId;
    CreditUnionInvitedPresenter presenter = null;
    /**
     * Both start as empty strings, so sharing the link before any response arrives passes ""
     * rather than null.
     */
    String shareUrl = "";
    String shareImg = "";
    /**
     * Falls back to 0 when the intent carries no "inviteType" extra.
     */
    Integer inviteType;
    String titleActivity;
    /**
     * title and desc are assigned only in loadImageSimpleTarget, so they stay null until a
     * response with data has arrived.
     */
    String title;
    String desc;
    /**
     * Stays null until Glide delivers the poster, which is why the poster-share click checks it
     * first.
     */
    Bitmap bitmaps = null;//邀请海报
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            closeLoading("");
            // The bitmap is both displayed and kept, so the poster-share click can send exactly
            // what is shown.
            bitmaps = bitmap;
            imgInvitedUnion.setImageBitmap(bitmaps);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // On failure the loading indicator is closed, but bitmaps keeps whatever value it
            // already had.
            super.onLoadFailed(e, errorDrawable);
            closeLoading("");
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credit_union_invited_layout;
    }

    @Override
    protected void initBundleData() {
        inviteType = getIntent().getIntExtra("inviteType", 0);
        titleActivity = getIntent().getStringExtra("title");
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tvTitle.setText(titleActivity);
        // Concatenating with "" turns the values into strings; a null value would become the text
        // "null".
        inviteCode = "" + LoginUtil.getLoginBean(this).getCard_no();
        levelId = "" + LoginUtil.getLevelId(this);
        presenter = new CreditUnionInvitedPresenter(this, this);
        presenter.inviter(inviteCode, inviteType, levelId);
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Other result types, and beans whose getData() is null, are ignored and start no image
        // load.
        if (object instanceof CreditUnionInvitedBean) {
            CreditUnionInvitedBean bean = (CreditUnionInvitedBean) object;
            if (bean.getData() != null) {
                shareUrl = bean.getData().getQrcodeInviteUrl();
                shareImg = bean.getData().getInivteImageUrl();
                //需要加载图片在给bitmaps赋值，在去分享
                loadImageSimpleTarget(bean.getData().getTitle(), bean.getData().getMsg(), shareImg);
            }
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.heat_backe, R.id.tv_copy_invitation_links, R.id.tv_share_invitation_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.tv_copy_invitation_links:
                // Link sharing uses desc and title from the last loaded response together with the
                // QR invite URL.
                UMHelper.Instance().startShare(CreditUnionInvitedActivity.this, desc, title, shareUrl, "");
                break;
            case R.id.tv_share_invitation_poster:
                if (bitmaps != null) {
                    UMHelper.Instance().startShareImage(this, bitmaps, 0, "", "");
                }
                break;
        }
    }
    /***
     * 加载图片，用于分享
     *
     * @param imgurl
     */
    private void loadImageSimpleTarget(String title, String desc, String imgurl) {
        // This indicator is closed by the target's onResourceReady or onLoadFailed, whichever
        // runs.
        showLoading("正在获取图片...");
        this.title = title;
        this.desc = desc;
        Glide.with(this).load(imgurl).asBitmap().into(target);
    }
}
