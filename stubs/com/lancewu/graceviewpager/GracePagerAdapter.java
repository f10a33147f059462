/* Stand-in for GraceViewPager's adapter (com.lancewu.graceviewpager, not on Maven Central): one view per item, rebound on notifyDataSetChanged. */
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class GracePagerAdapter<T> extends PagerAdapter {

    private final List<T> items;
    private final android.util.SparseArray<View> shown = new android.util.SparseArray<>();

    public GracePagerAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract View instantiateItemView(ViewGroup container, T item, int position);

    protected abstract void bindItemView(View itemView, T item, int position, boolean first);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        View view = instantiateItemView(container, item, position);
        view.setTag(position);
        bindItemView(view, item, position, true);
        container.addView(view);
        shown.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (shown.get(position) == object) {
            shown.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Object tag = ((View) object).getTag();
        return tag instanceof Integer && (Integer) tag < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < shown.size(); i++) {
            int position = shown.keyAt(i);
            if (position < getCount()) {
                bindItemView(shown.valueAt(i), items.get(position), position, false);
            }
        }
        super.notifyDataSetChanged();
    }
}
