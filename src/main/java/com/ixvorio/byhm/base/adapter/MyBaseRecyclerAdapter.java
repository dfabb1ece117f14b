/*
 * Gives RecyclerView adapters a shared item list, an optional trailing footer slot, and
 * bookkeeping for one open SlidingMenu. With BEHAVIOR_MODE 0 the count equals the number of items;
 * any other mode adds one last slot typed VIEW_TYPE_HEADER. getViewHolder and setOnbinViewHolder
 * build and fill a FooterViewHolder for that slot, and in a grid it spans the full width. setState
 * stores the footer's state code and label, and with its flag set it refreshes the last slot.
 * closeOpenMenu acts only on a menu that holdOpenMenu has recorded.
 */
package com.ixvorio.byhm.base.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.FooterViewHolder;
import com.ixvorio.byhm.widget.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public
abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_HEADER = -1;
    /**
     * Read on every getItemCount and getItemViewType call, so changing it alters the count at once
     * without any notify call.
     */
    public        int       BEHAVIOR_MODE     = 0;
    public        List<T>   mItems;
    private static final String  TAG          = "MyBaseRecyclerAdapter";
    protected Context mContext;
    /**
     * Footer label passed to FooterViewHolder; each setState overload replaces it.
     */
    String                 name         = "没有更多数据...";
    /**
     * Footer state code; FooterViewHolder hides the whole footer when it is 0.
     */
    protected              int           mState;
    protected LayoutInflater    mInflater;
    private   Boolean           mOpenMenuB = false;
    private   SlidingMenu       mScrollingMenu;
    private SlidingMenu mOpenMenu;
    public  SetItemListener     setItemListener;

    public MyBaseRecyclerAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<T>();
        mInflater = LayoutInflater.from(context);
    }

    public MyBaseRecyclerAdapter(Context context, int modle) {
        this.mContext = context;
        BEHAVIOR_MODE = modle;
        mItems = new ArrayList<T>();
        mInflater = LayoutInflater.from(context);
    }

    public SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    ;

    public void setScrollingMenu(SlidingMenu scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    public abstract void setItemListener(SetItemListener setItemListener);

    //保持需要管理的打开的menu
    public void holdOpenMenu(SlidingMenu menuView) {
        mOpenMenu = menuView;
    }

    public void setmOpenMenuB(Boolean mOpenMenuB) {
        this.mOpenMenuB = mOpenMenuB;
    }

    public boolean getmOpenMenuB() {
        return mOpenMenuB;
    }


    /**
     * Closes and forgets the held menu only when it is still open. A held menu that is already
     * closed stays referenced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null) {
            //如果有打开的菜单则关闭
            if (mOpenMenu.isOpen()) {
                mOpenMenu.closeMenu();
                mOpenMenu = null;
            }
        }
    }

    /**
     * A null list is ignored entirely, even when clearing was requested. No notify call is made
     * here, so the caller must refresh the view.
     */
    public void addAll(List<T> t, boolean isClearDatasource) {
        if (t != null) {
            if (mItems != null) {
                if (isClearDatasource) {
                    mItems.clear();
                }
            } else {
                mItems = new ArrayList<T>();
            }
            mItems.addAll(t);

        }
    }

    /**
     * Notifies only the new last index. For example, with 4 items present the new item lands at
     * index 4 and notifyItemInserted(4) is sent.
     */
    public void add(T t) {
        if (t != null) {
            if (mItems == null) {
                mItems = new ArrayList<T>();
            }
            mItems.add(t);
            notifyItemInserted(mItems.size() - 1);

        }
    }

    /**
     * 滑动加载更多提示
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        return new FooterViewHolder(mInflater.inflate(R.layout.view_recycler_footer, parent, false));
    }

    /**
     * Casts without checking, so the holder must come from getViewHolder.
     */
    public void setOnbinViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder fvh = (FooterViewHolder) holder;
        fvh.setTv_footer(mState, name);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Footer rows take every span of the grid and other rows take one. For example, with
            // span count 3 and 6 items in footer mode, the count is 7 and position 6 covers 3
            // columns.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == VIEW_TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (BEHAVIOR_MODE == 0) {
            return mItems.size();
        } else {
            return mItems.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (BEHAVIOR_MODE == 0) {
            return super.getItemViewType(position);
        } else {
            // For example, 5 items in footer mode give a count of 6, so position 5 is the footer
            // and positions 0 to 4 keep the default type.
            return (position == getItemCount() - 1) ? VIEW_TYPE_HEADER : super.getItemViewType(position);
        }
    }

    /**
     * When is is true, refreshes position getItemCount() - 1, which is the footer slot only when
     * BEHAVIOR_MODE is nonzero.
     */
    public void setState(int p, String name, boolean is) {
        this.name = name;
        this.mState = p;
        if (is) {
            updateItem(getItemCount() - 1);
        }
    }

    /**
     * Clears the label and sets the state but refreshes no row, so the footer shows the change
     * only on its next bind.
     */
    public void setState(int p) {
        this.name = "";
        this.mState = p;
    }

    /**
     * RecyclerView中的数据源数据发生了变化，刷新它在屏幕上对应的item的UI
     *
     * @param position 发生变化的index
     */
    public void updateItem(int position) {
        // Positions at or past the count are ignored; negative positions are not checked.
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }
    public interface SetItemListener {

        public void setItemOnListener(Object data);

        public void setItemOnListener(RecyclerView.Adapter adapter, int position);
    }
}
