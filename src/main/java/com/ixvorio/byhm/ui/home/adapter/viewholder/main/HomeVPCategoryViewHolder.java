/*
 * Shows the home category grid as pages in a MyViewPager. The wrapped CategoryListBean's list is
 * cut into pages of ten, each page a five-column RecyclerView with its own HomeCategoryAdapter,
 * and one indicator view per page is added to homeInstructions. Page views and indicators are
 * rebuilt on every bind with data, while the pager adapter and the page-change listener are
 * created once and reused. Selecting a page marks its indicator selected and clears the others.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.main.HomeCategoryAdapter;
import com.ixvorio.byhm.ui.home.adapter.main.HomeCategoryViewPageAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeAdapterListBean;
import com.ixvorio.byhm.widget.MyViewPager;
import com.ixvorio.byhm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *首页分类
 */
public class HomeVPCategoryViewHolder extends RecyclerViewHolder {

    @BindView(R.id.home_viewpage)
    MyViewPager homeViewpage;
    @BindView(R.id.home_instructions)
    LinearLayout homeInstructions;
    @BindView(R.id.category_rl)
    RelativeLayout categoryRl;
    /**
     * Page views handed to the pager adapter; the list is cleared at the start of each matching
     * bind and refilled in page order.
     */
    private List<View> viewList = new ArrayList<>();
    private List<View> instrcutionList = new ArrayList<>();//页面指示器
    private List<CategoryBean> categoryBeanList = null;
    private int pagerSize =10;//每页显示10个
    private HomeCategoryViewPageAdapter homeCategoryViewPageAdapter =null;
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    public HomeVPCategoryViewHolder(View itemView) {
        super(itemView);
    }

    public HomeVPCategoryViewHolder(View itemView,View mView, Context context) {
        super(itemView,mView, context);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, Object object) {
        this.context=context;
        if(object instanceof HomeAdapterListBean){
            HomeAdapterListBean homeAdapterListBean =(HomeAdapterListBean)object;
            if(homeAdapterListBean.getContexts() instanceof CategoryListBean){
                CategoryListBean categoryListBean =(CategoryListBean)homeAdapterListBean.getContexts();
                viewList.clear();
                categoryBeanList=categoryListBean.category;
                // An empty list skips page building, leaving the indicators and the pager adapter
                // from an earlier bind in place.
                if(categoryBeanList.size()>0){
                    // Ceiling of size over ten: 23 categories give 2 + 1 = 3 pages, and 20 give
                    // exactly 2.
                    int pageSize =categoryBeanList.size()/pagerSize+(categoryBeanList.size()%pagerSize>0?1:0);
                    // Old indicators are removed before new ones are added, so the indicator count
                    // matches the page count.
                    homeInstructions.removeAllViews();
                    instrcutionList.clear();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // One LayoutParams object is shared by every indicator, giving each a 15 pixel
                    // right margin.
                    layoutParams.setMargins(0, 0,15 , 0);
                    for (int i = 0; i < pageSize; i++) {
                        //RecyclerView GridLayoutManager 5列
                        GridLayoutManager  gridLayoutManager = new GridLayoutManager(context,5){
                            @Override
                            public boolean canScrollHorizontally() {//强制设置不允许滑动
                                return false;
                            }
                        };
                        gridLayoutManager.setSpanCount(5);
                        View view = LayoutInflater.from(context).inflate(R.layout.view_recyclerview, null);
                        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setFocusableInTouchMode(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(20,0));
                        // Page i takes indices i*10 to i*10+9, cut at the list end: with 23 items,
                        // page 2 holds indices 20 to 22.
                        List<CategoryBean> categoryBeans = new ArrayList<>();
                        //数据源 10个一页
                        for(int j=i*pagerSize;j<(pagerSize+(pagerSize*i))&&j<categoryBeanList.size();j++){
                            categoryBeans.add(categoryBeanList.get(j));
                        }
                        HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(context);
                        // A listener set after this bind does not reach these category adapters
                        // until the next bind rebuilds them.
                        if(setItemListener!=null)
                        categoryAdapter.setItemListener(setItemListener);
                        recyclerView.setAdapter(categoryAdapter);
                        categoryAdapter.addAll(categoryBeans,true);
                        viewList.add(view);
                        View line = LayoutInflater.from(context).inflate(R.layout.view_imageview, null);
                        line.setLayoutParams(layoutParams);
                        homeInstructions.addView(line);
                        instrcutionList.add(line);
                    }
                    // On later binds the existing pager adapter receives the rebuilt page list
                    // instead of a new adapter being made.
                    if(homeCategoryViewPageAdapter==null){
                        homeCategoryViewPageAdapter = new HomeCategoryViewPageAdapter(viewList);
                    }else {
                        homeCategoryViewPageAdapter.setRecyclerViewList(viewList);
                    }
                    // setAdapter runs on every bind with data, and then page 0 and its indicator
                    // are selected.
                    homeViewpage.setAdapter(homeCategoryViewPageAdapter);
                    homeViewpage.setCurrentItem(0);
                    setHomeInstructionsState(0);//第一次进来设置指示啊第一个可见
                }
                // The listener is registered once and reused by later binds.
                if(pageChangeListener==null){
                pageChangeListener = new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        setHomeInstructionsState(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                };
                homeViewpage.addOnPageChangeListener(pageChangeListener);
                }
            }
        }
    }
    //设置显示状态
    private void setHomeInstructionsState(int i){
        for (int z = 0; z < instrcutionList.size(); z++) {
            if(z<instrcutionList.size()&&i<instrcutionList.size()){
                if (i == z) {
                    instrcutionList.get(i).setSelected(true);
                } else {
                    instrcutionList.get(z).setSelected(false);
                }
            }
        }
    }
}
