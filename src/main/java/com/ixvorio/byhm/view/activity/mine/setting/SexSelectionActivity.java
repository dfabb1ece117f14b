/*
 * Lets the user choose a gender and confirm it. It reads the stored UserDataBean and puts a check
 * icon beside the current gender, where 0 is man and 1 is woman. Each tap only changes the local
 * gender field and moves the icon. On confirm, SexSelectionPresenter.updateSex receives the gender
 * and the stored user id. When showResult is called, the chosen gender is written back into the
 * stored bean.
 */
package com.ixvorio.byhm.view.activity.mine.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.model.entity.setting.UpdateBasicGender;
import com.ixvorio.byhm.presenter.mine.setting.SexSelectionPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;

public class SexSelectionActivity extends BaseActivity {


    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    //选中图标
    Drawable drawable = null;

    // 更改性别的数据存储实体类
    UserDataBean userDataBean;
    // 更改性别的p层
    SexSelectionPresenter presenter = null;
    // 更该性别所需要的数据
    int id = 0;
    /**
     * Both values stay 0 when no user is stored, so confirming in that state sends id 0 with
     * gender 0 (man).
     */
    int gender = 0;

    @Override
    protected void initBundleData() {

        StatusBarUtil.immersive(this);
        drawable = mContext.getResources().getDrawable(R.mipmap.icon_ok);
        // setCompoundDrawables draws a drawable using its existing bounds, so bounds are set here
        // from the icon's minimum size; without them the check mark would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    }

    @Override
    protected void init() {


        tvTitle.setText("选择性别");
        userDataBean = SharedPreferencesHelper.load(this, UserDataBean.class);
        if (userDataBean !=null){
            id = userDataBean.getId();
            gender = userDataBean.getGender();
            // Only 0 and 1 move the check icon; any other stored value leaves both rows as the
            // layout defines them.
            if (gender == 0){
                //男
                tvMan.setCompoundDrawables(null,null,drawable,null);
                tvWoman.setCompoundDrawables(null,null,null,null);
            }else if (gender == 1){
                //女
                tvMan.setCompoundDrawables(null,null,null,null);
                tvWoman.setCompoundDrawables(null,null,drawable,null);
            }

        }
        presenter = new SexSelectionPresenter(this, this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sex_selection_layout;
    }


    @Override
    public void showResult(Object object, String methodTag) {

        // The stored bean is reloaded and only its gender is replaced with the value that was
        // sent, so the other saved user fields are kept. Any response object and methodTag is
        // handled this way.
        UserDataBean userDataBean = SharedPreferencesHelper.load(this, UserDataBean.class);
        userDataBean.setGender(gender);
        SharedPreferencesHelper.save(this, userDataBean);

    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.heat_backe, R.id.tv_woman, R.id.tv_man, R.id.tv_sure_update})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.heat_backe:

                finish();
                break;
            case R.id.tv_woman:

                // Tapping a row only changes the local selection; nothing is sent until the
                // confirm button is pressed.
                gender = 1;
                tvMan.setCompoundDrawables(null,null,null,null);
                tvWoman.setCompoundDrawables(null,null,drawable,null);
                break;
            case R.id.tv_man:

                gender = 0;
                tvMan.setCompoundDrawables(null,null,drawable,null);
                tvWoman.setCompoundDrawables(null,null,null,null);

                break;

            case R.id.tv_sure_update:

                // Sends the gender as currently selected, even if it was never changed from the
                // stored value.
                presenter.updateSex(new UpdateBasicGender(gender,id));

                break;
        }

    }



}
