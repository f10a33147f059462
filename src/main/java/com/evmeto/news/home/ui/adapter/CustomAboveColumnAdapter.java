/*
 * Backs the grid of chosen columns in the column editor and moves a deleted column down into the
 * list it came from. Selection and edit mode live in static fields, so every instance and
 * DragGridView see the same currentIndex, firstSelectedID and isLong. The owner passes the data
 * with setAdboveAdapterData and the lists below with setMoreAdapter and setCustomViews1-3. getView
 * then wires each delete mark to deleteColumn, which updates the selection, the receiving list and
 * the column cache, and then tells the listener.
 */
package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.welcome.model.WelcomeService;

import java.util.ArrayList;

/**
 * The chosen columns (the tab strip) in the custom-column editor. In edit mode (isLong) each
 * column that is not fixed shows a delete mark; deleting moves the column back to its channel's
 * list (a custom channel set by setCustomViews1-3, else the "more" list) and writes both lists to
 * the column cache.
 */
public class CustomAboveColumnAdapter extends BaseAdapter {

    /** Edit mode, shared with DragGridView. */
    public static boolean isLong = false;
    /** Position of the selected column. */
    public static int currentIndex = 0;
    /** columnID of the selected column, so the selection follows it when columns move. */
    public static int firstSelectedID = -1;

    private Context mContext;
    private NewsViewPagerFragment fragment;
    private int theParentColumnId;
    private OnColumnsDeleteChangeListener listener;
    private boolean isDarkMode;
    private int myChannelID;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> moreColumns = new ArrayList<>();
    private NewColumn parentColumn;
    private CustomUnderColumnAdapter moreAdapter;
    private CustomGridView moreGridView;
    /**
     * Position drawn invisible during a drag; -1 means no item is hidden.
     */
    private int hidePosition = -1;
    /**
     * Channel ids of the three custom lists below, matched against a deleted column's defaultShow;
     * -1 marks a slot that was never set.
     */
    private final int[] customChannelIDs = {-1, -1, -1};
    /**
     * Indexed by slot in step with customChannelIDs and customAdapters.
     */
    private final ArrayList<ArrayList<NewColumn>> customColumns = new ArrayList<>();
    private final CustomUnderColumnAdapter[] customAdapters = new CustomUnderColumnAdapter[3];

    public interface OnColumnsDeleteChangeListener {
        void chosenColumnsDeleteChange(boolean isDelete);
    }

    public CustomAboveColumnAdapter(Context mContext, NewsViewPagerFragment fragment, int theParentColumnId, OnColumnsDeleteChangeListener listener, boolean isDarkMode, int myChannelID) {
        this.mContext = mContext;
        this.fragment = fragment;
        this.theParentColumnId = theParentColumnId;
        this.listener = listener;
        this.isDarkMode = isDarkMode;
        this.myChannelID = myChannelID;
        // Three null slots are added so setCustomViews can call set(index, ...) without an
        // IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            customColumns.add(null);
        }
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setAdboveAdapterData(ArrayList<NewColumn> columns, ArrayList<NewColumn> moreColumns, NewColumn parentColumn) {
        this.columns = columns;
        this.moreColumns = moreColumns;
        this.parentColumn = parentColumn;
        // The selected column's id is refreshed only when currentIndex falls inside the new list;
        // otherwise the old firstSelectedID is kept.
        if (currentIndex >= 0 && currentIndex < columns.size()) {
            firstSelectedID = columns.get(currentIndex).columnID;
        }
        notifyDataSetChanged();
    }

    public void setMoreAdapter(CustomUnderColumnAdapter moreAdapter) {
        this.moreAdapter = moreAdapter;
    }

    public void setMoreGridView(CustomGridView moreGridView) {
        this.moreGridView = moreGridView;
    }

    public void setCustomViews1(int channelID, ArrayList<NewColumn> columns, CustomGridView gridView, CustomUnderColumnAdapter adapter) {
        setCustomViews(0, channelID, columns, adapter);
    }

    public void setCustomViews2(int channelID, ArrayList<NewColumn> columns, CustomGridView gridView, CustomUnderColumnAdapter adapter) {
        setCustomViews(1, channelID, columns, adapter);
    }

    public void setCustomViews3(int channelID, ArrayList<NewColumn> columns, CustomGridView gridView, CustomUnderColumnAdapter adapter) {
        setCustomViews(2, channelID, columns, adapter);
    }

    private void setCustomViews(int index, int channelID, ArrayList<NewColumn> columns, CustomUnderColumnAdapter adapter) {
        customChannelIDs[index] = channelID;
        customColumns.set(index, columns);
        customAdapters[index] = adapter;
    }

    public void setColumns(ArrayList<NewColumn> columns, boolean isNotify) {
        this.columns = columns;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /** The item at this position stays invisible while it is being dragged. */
    public void setItemHide(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }

    /** A column added from one of the lists below. */
    public void endInsertData(NewColumn column) {
        // contains relies on NewColumn.equals, so a column already on the strip is not added
        // twice. The hidden drag slot is shown again either way.
        if (!columns.contains(column)) {
            columns.add(column);
        }
        hidePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_column_item, parent, false);
        }
        NewColumn column = columns.get(position);
        TextView text = convertView.findViewById(R.id.custom_item_text);
        text.setText(column.columnName);
        if (position == currentIndex) {
            text.setTextColor(Color.RED);
        } else {
            text.setTextColor(isDarkMode ? Color.LTGRAY : Color.DKGRAY);
        }
        View delete = convertView.findViewById(R.id.custom_item_image);
        // Columns with fixedPosition 1 never show the mark, and deleteColumn refuses them as well.
        delete.setVisibility(isLong && column.fixedPosition != 1 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one the row had when drawn; deleteColumn
                // range-checks it before removing anything.
                deleteColumn(position);
            }
        });
        // INVISIBLE rather than GONE keeps the dragged item's cell in the grid.
        convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    private void deleteColumn(int position) {
        if (position < 0 || position >= columns.size() || columns.get(position).fixedPosition == 1) {
            return;
        }
        NewColumn column = columns.remove(position);
        // Keeps the same column selected when an earlier one is removed. With A,B,C,D and C
        // selected at 2, deleting A leaves C selected at 1. Deleting the selected column falls
        // back to position 0, and deleting a later one changes nothing.
        if (position < currentIndex) {
            currentIndex--;
        } else if (position == currentIndex) {
            currentIndex = 0;
        }
        // When the list ends up empty, firstSelectedID keeps its old value.
        if (currentIndex < columns.size()) {
            firstSelectedID = columns.get(currentIndex).columnID;
        }
        ArrayList<NewColumn> target = moreColumns;
        CustomUnderColumnAdapter targetAdapter = moreAdapter;
        // A custom slot whose channel id equals the column's defaultShow takes the column. If
        // several slots match, the last one wins; with no match the column goes to the more list.
        for (int i = 0; i < 3; i++) {
            if (customChannelIDs[i] != -1 && customChannelIDs[i] == column.defaultShow && customColumns.get(i) != null) {
                target = customColumns.get(i);
                targetAdapter = customAdapters[i];
            }
        }
        if (target != null) {
            target.add(column);
            if (fragment != null) {
                // Both the chosen list and the receiving list are written to the cache. The second
                // is stored under its channel's key, with the channel taken from the adapter or
                // else from defaultShow.
                WelcomeService.getInstance().mCacheColumns.putArrayList(fragment.getMyColumnsCacheFlag(), columns);
                int channelID = targetAdapter != null ? targetAdapter.channelID : column.defaultShow;
                WelcomeService.getInstance().mCacheColumns.putArrayList(fragment.getMoreColumnsCacheFlag(channelID), target);
            }
        }
        if (targetAdapter != null) {
            targetAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
        // The listener always hears true here, since this path only deletes.
        if (listener != null) {
            listener.chosenColumnsDeleteChange(true);
        }
    }
}
