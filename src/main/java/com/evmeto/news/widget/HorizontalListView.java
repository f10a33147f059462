/*
 * Lays out a view for every item of a ListAdapter side by side in a horizontal LinearLayout inside
 * the scroll view, building all of them at once without recycling. setAdapter moves the data
 * observer to the new adapter and fills the row. Any change or invalidation notice rebuilds the
 * whole row. Each item's click passes the item view, its position and its item id to the item
 * click listener, with null for the parent.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's items that scrolls sideways; a tap on an item goes to the item click listener.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds one view per adapter item.
     */
    private final LinearLayout itemsLayout;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter first, so its later changes no longer rebuild this row.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fillItems() {
        // Cleared on every fill; with a null adapter the row stays empty.
        itemsLayout.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No convert view is passed, so every fill asks the adapter for new views.
            final View item = adapter.getView(i, null, itemsLayout);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after filling still
                    // receives taps.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            itemsLayout.addView(item);
        }
    }
}
