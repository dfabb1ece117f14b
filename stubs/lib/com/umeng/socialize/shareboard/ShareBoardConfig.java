// Stand-in for UMeng share's ShareBoardConfig.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private String titleText;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
