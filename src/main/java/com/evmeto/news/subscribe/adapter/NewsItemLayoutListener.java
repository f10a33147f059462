/*
 * Runs once after a news row is laid out, so the read count and tag do not run into the live-time
 * label. It compares their right edges with that label's left edge and hides or shows them.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evmeto.news.util.StringUtils;

class NewsItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final SubAdapter.ViewHolderNomal viewHolder;
    final int position;
    final String tag;

    NewsItemLayoutListener(final SubAdapter adapter, final SubAdapter.ViewHolderNomal viewHolder, final int position, final String tag) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means later layout passes do not rerun this check.
        viewHolder.tvNewsItemType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Rows whose position is no longer within adapter.dataList are left untouched.
        if (position < adapter.dataList.size()){
            int readRight = viewHolder.tvReadCount.getRight();
            int tagRight = viewHolder.tvNewsItemTag.getRight();
            //直播时间的左边
            int livingTimeLeft = viewHolder.tvNewsItemLivingTime.getLeft();
            if(readRight >= livingTimeLeft){//如果超过 tag就不要显示了和阅读数
                viewHolder.tvReadCount.setVisibility(View.GONE);
                // Example: the read count ends at 300, the tag at 180 and the live time starts at
                // 250; the read count hides, and the tag shows only if its text is not blank.
                if (tagRight >= livingTimeLeft){
                    viewHolder.tvNewsItemTag.setVisibility(View.GONE);
                }else {
                    boolean isBlank = StringUtils.isBlank(tag);
                    if(!isBlank){
                        viewHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With room to spare, the read count reappears only when
                // adapter.isShowLiveReadCount is set.
                if(adapter.isShowLiveReadCount) {
                    viewHolder.tvReadCount.setVisibility(View.VISIBLE);
                }
            }

        }
    }

}
