/*
 * A WebBaseActivity subclass that keeps a fixed address in url and adds nothing of its own to
 * onCreate beyond the parent's setup.
 */
package com.ixvorio.byhm.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 通过商盟链接
 */

public class WebByShangMengActivity extends WebBaseActivity {

    private String url = "http://203.0.113.22:9088/#/tools/CommonProblem?tdsourcetag=s_pctim_aiomsg";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }


}
