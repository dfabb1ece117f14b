package com.ixvorio.byhm.model.bean.home.search;

import java.util.List;

/** Search history, oldest first, stored as JSON {"listHistory":[...]}. */
public class SearchPageHistoryBean extends SearchPageBean {
    private List<String> listHistory;

    public List<String> getListHistory() { return listHistory; }
    public void setListHistory(List<String> listHistory) { this.listHistory = listHistory; }
}
