/*
 * Acts as one navigation tab. It inflates an icon and a title into itself, and the public init
 * later sets the image, the text and the fragment class the tab stands for; that class's name
 * becomes the tab's tag. The host can also attach a Fragment to the tab and read it back.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvorio.byhm.R;

public class NavigationBaseFrameLayout extends FrameLayout {

    ImageView ngIcon;

    TextView ngTitle;

    private Class<?> mClx;

    private Fragment mFragment;

    private String mTag;

    public NavigationBaseFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NavigationBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so ngIcon and ngTitle exist before the public init. Passing
     * true for attachToRoot makes the inflated views children of this frame.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_navigation_item, this, true);
        ngIcon = this.findViewById(R.id.home_ng_icon);
        ngTitle = this.findViewById(R.id.home_ng_title);
    }

    public void init(@DrawableRes int resid, @StringRes int strid, Class<?> clx) {
        ngIcon.setImageResource(resid);
        ngTitle.setText(strid);
        mClx = clx;
        mTag = clx.getName();
    }

    /**
     * super is not called, so only the icon and the title change their selected state, not the
     * frame itself.
     */
    @Override
    public void setSelected(boolean selected) {
        ngIcon.setSelected(selected);
        ngTitle.setSelected(selected);
    }

    public Class<?> getCls() {
        return mClx;
    }

    public void setmFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public Fragment getmFragment() {
        return mFragment;
    }

    /**
     * Returns the class name set by init, or null before init, and ignores anything stored with
     * setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setTitle(String str) {
        ngTitle.setText(str);
    }
}
