// Stand-in for RecyclerViewIndicator (com.hhl.recyclerviewindicator): the page change callback.
package com.hhl.recyclerviewindicator;

public interface OnPageChangeListener {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
