package com.ixvorio.byhm.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Tab pages tagged with their index, for screens that show one page at a time.
 */
public class FragmentUtil {

    /**
     * Hides the pages tagged first to last that the manager restored with a rebuilt screen, so
     * that only the page the screen shows first is visible.
     */
    public static void hideRestored(FragmentManager manager, int first, int last) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = first; i <= last; i++) {
            Fragment restored = manager.findFragmentByTag(Integer.toString(i));
            if (restored != null) {
                transaction.hide(restored);
            }
        }
        transaction.commit();
    }
}
