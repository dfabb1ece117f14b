package com.ixvorio.byhm.base.activity;

/**
 * Base of the screens that host fragments; the fragments reach it through getActivity().
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
