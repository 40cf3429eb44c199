/*
 * Shows the same prop_select image in every row of the item_prop_select layout; the Integer item
 * value is never read.
 */
package com.evnelia.clash.drawit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnelia.clash.drawit.R;

public class PropAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    protected PropAdapter() {
        super(R.layout.item_prop_select);

    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.ivImage,R.mipmap.prop_select);
    }
}
