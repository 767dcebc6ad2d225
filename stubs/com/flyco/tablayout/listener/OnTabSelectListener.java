// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener): a tab click,
// onTabSelect for a newly chosen tab, onTabReselect for the tab already chosen.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
