/*
 * Keeps a card stack's data and tells a listener when cards are swiped away or run low. Incoming
 * lists are reversed so their last entry acts as the front card. removeData moves swiped cards
 * into removedDataList, and notifyOutSideRefresh asks the listener for more once few cards remain,
 * guarded by mLoading until setLoadFinish. Swipe events report the card that becomes current. The
 * first non-hint list that is set is also kept as firstPageDataList.
 */
package com.evmeto.news.flyCard.adapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.flyCard.FlyCardDataCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SlideBaseAdapter<T extends RecyclerView.ViewHolder, B> extends RecyclerView.Adapter<T> {
    private OnLoadEventListener<B> mListener;
    private List<B> dataList = new ArrayList<>();

    private List<B> firstPageDataList = new ArrayList<>();

    private List<B> removedDataList = new ArrayList<>();

    public List<B> getRemovedDataList(){
        // When nothing was removed, a throwaway list comes back, so changes made through the
        // result only reach the real history when it is non-empty.
        if(removedDataList == null || removedDataList.size() == 0){
            return new ArrayList<>();
        }
        return removedDataList;
    }

    /**
     *  获取被移除的最后一条数据
     */
    public B getLastRemovedItemData(){
        B removeDataItem = null;
        if(removedDataList != null && removedDataList.size() != 0){
            removeDataItem = removedDataList.get(removedDataList.size() - 1);
        }
        return removeDataItem;
    }

    /**
     * 从 dataList 内移除数据 并将此条数据 加入到 removedDataList
     * @param removePosition
     */
    public void removeData(int removePosition){
        // Indexes at or past the end are ignored; a negative one still throws from get.
        if(removePosition < getDataList().size()){
            B removeDataItem = getDataList().get(removePosition);
            // Appended last, so getLastRemovedItemData returns the most recently removed card.
            removedDataList.add(removeDataItem);
            getDataList().remove(removePosition);
            if(mListener !=null){
                mListener.updateRemoveItemDataView();
            }
            Log.e("slideBaseAdapter","移除某一条数据："+removePosition);
        }
    }

    /**
     * 从 removedDataList 内移除数据
     * @param removePosition
     */
    public void removeHistoryData(int removePosition){
        // There is no range check: an index outside the history throws, and on an empty history
        // any index throws because the returned list is temporary.
        getRemovedDataList().remove(removePosition);
        if(mListener !=null){
            mListener.updateRemoveItemDataView();
        }
        Log.e("slideBaseAdapter","移除某一条数据："+removePosition);
    }

    public List<B> getDataList() {
        // An empty result is a new list on each call, so additions to it are lost; data only
        // enters through setDataList or addDataList.
        if (dataList == null || dataList.size() == 0) {
            return new ArrayList<>();
        } else {
            return dataList;
        }
    }

    /**
     * 首屏加载的数据
     */
    public List<B> getFirstPageDataList() {
        if (firstPageDataList == null || firstPageDataList.size() == 0) {
            return new ArrayList<>();
        } else {
            return firstPageDataList;
        }
    }

    /**
     * data is reversed in place and becomes the live list itself. Null or empty input clears the
     * list without touching the removed history.
     */
    public void setDataList(List<B> data, boolean isHintData) {
        if (data == null || data.size() == 0) {
            dataList = new ArrayList<>();
        } else {
            getRemovedDataList().clear();
            Collections.reverse(data);
            // Called before dataList is replaced, so it sees the old list and only fires a swipe
            // when that list was empty.
            notifyPageChangeAfterRefresh(data);
            dataList = data;
            // Only the first non-hint list is kept; later refreshes leave firstPageDataList
            // unchanged.
            if(firstPageDataList.size() == 0 && !isHintData){
                firstPageDataList.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<B> data, boolean isRecoverData) {
        if (data == null || data.size() == 0) {
        } else {
            // After the reversal, appending (isRecoverData) puts the given list's first item last,
            // as the new front card; inserting at 0 places the new items behind the existing
            // cards.
            Collections.reverse(data);
            notifyPageChangeAfterRefresh(data);
            if(isRecoverData){
                dataList.addAll(data);
            }else{
                dataList.addAll(0, data);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * True from a load request until setLoadFinish. While it is true, notifyOutSideRefresh returns
     * at once, so each load must end with setLoadFinish.
     */
    private boolean mLoading = false;

    /**
     * 剩余数量不超过 FlyCardDataCommon.SHOW_MAX_COUNT 时，通知外层请求接口刷新数据
     * @param pos
     */
    public void notifyOutSideRefresh(int pos) {
        if (mLoading) {
            return;
        }
        int leftCount = getDataList().size();
        // Once SHOW_MAX_COUNT or fewer cards remain, the item at pos goes to load. An out-of-range
        // pos still sets mLoading, but no load is sent.
        if (leftCount <= FlyCardDataCommon.SHOW_MAX_COUNT) {
            mLoading = true;
            if (mListener != null) {
                if(pos < dataList.size()){
                    mListener.load(dataList.get(pos));
                }
            }
        }
        // An empty list resets mLoading and reports noData, even right after mLoading was set
        // above.
        if (getDataList().size() == 0) {
            mLoading = false;
            if (mListener != null) {
                mListener.noData();
            }
        }
    }

    public void notifyPageChange(int removePosition) {
        // Removing position 0 fires nothing. Otherwise the card just below the removed one is
        // reported in both swipe forms; for example, after removing position 3, the card at 2 is
        // reported.
        if (removePosition == 0) {
            return;
        }
        if (mListener == null) {
            return;
        }

        int dataPosition = Math.max(0, removePosition - 1);
        B b = getDataList().get(dataPosition);
        mListener.swipe(dataPosition, b);
        mListener.swipe(b);
        return;
    }

    /**
     * 刷新数据后，若当前没有数据，通知定位到新数据的最后一条
     * @param data
     */
    public void notifyPageChangeAfterRefresh(List<B> data) {
        if(data == null || data.size() == 0){
            return;
        }
        // Fires only when the current list is empty, announcing the last entry of the new, already
        // reversed list; for example, a new list of 5 reports swipe(4, item).
        if(getDataList()!=null && getDataList().size()!=0){
            return;
        }
        if (mListener == null) {
            return;
        }
        B b = data.get(data.size() - 1);
        mListener.swipe(data.size() - 1, b);
        mListener.swipe(b);
    }

    public void setLoadFinish() {
        mLoading = false;
    }

    public void setOnLoadEventListener(OnLoadEventListener<B> l) {
        mListener = l;
    }

    /**
     * load asks for more data, noData reports an empty stack, both swipe forms report the newly
     * current card, and updateRemoveItemDataView follows each change to the removed history.
     */
    public interface OnLoadEventListener<B> {
        void load(B item);

        void noData();

        void swipe(int pos, B item);

        void swipe(B item);

        void updateRemoveItemDataView();
    }

}
