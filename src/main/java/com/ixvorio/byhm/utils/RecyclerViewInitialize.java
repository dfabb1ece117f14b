/*
 * Holds a RecyclerView, its adapter and a Context, and with one call attaches a layout manager and
 * the adapter to the view, as either a vertical list or a grid.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;

public class RecyclerViewInitialize {

    RecyclerView rlvSelectCity;
    MyBaseRecyclerAdapter adapter;
    Context context;

    public  RecyclerViewInitialize(RecyclerView rlvSelectCity,MyBaseRecyclerAdapter adapter,Context context){
        this.rlvSelectCity=rlvSelectCity;
        this.adapter=adapter;
        this.context=context;
    }

    public void initializeVertical(){
        // The false argument keeps the normal top-to-bottom item order rather than a reversed
        // layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rlvSelectCity.setLayoutManager(layoutManager);
        rlvSelectCity.setAdapter(adapter);
    }

    public void initializeGridLayout(int num){
        // GridLayoutManager extends LinearLayoutManager, so the wider type can hold it; num is the
        // span count, so 3 gives three columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(context,num);
        rlvSelectCity.setLayoutManager(layoutManager);
        rlvSelectCity.setAdapter(adapter);
    }

}
