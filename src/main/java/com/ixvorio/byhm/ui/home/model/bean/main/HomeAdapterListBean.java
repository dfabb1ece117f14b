package com.ixvorio.byhm.ui.home.model.bean.main;

/** One row of the home list: its view type and what it shows. */
public class HomeAdapterListBean {
    private int mType;
    private Object contexts;

    public HomeAdapterListBean(int mType, Object contexts) {
        this.mType = mType;
        this.contexts = contexts;
    }

    public int getmType() { return mType; }
    public Object getContexts() { return contexts; }
}
