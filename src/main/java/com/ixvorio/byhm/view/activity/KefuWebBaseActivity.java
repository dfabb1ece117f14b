package com.ixvorio.byhm.view.activity;

/**
 * 专属客服：started with no extras, so WebBaseActivity opens its default page (action 0).
 */
public class KefuWebBaseActivity extends WebBaseActivity {
}
