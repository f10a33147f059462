/*
 * Holds position-and-differ pairs and selects the pair whose differ is smallest.
 */
package com.evmeto.news.tvcast;

import java.util.List;

public class CenterItemUtils {
    public static class CenterViewItem {
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ){
            this.position = position;
            this.differ = differ;
        }
    }

    /**
     * Scans the whole list while keeping the current minimum; <= sends ties to the later entry, so
     * differs 5, 2, 2 return index 2. An empty list throws at get(0).
     */
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> itemHeights){
        CenterViewItem centerItem = itemHeights.get(0);
        for (int i = 0; i < itemHeights.size(); i++) {
            if (itemHeights.get(i).differ <= centerItem.differ){
                centerItem = itemHeights.get(i);
            }
        }
        return centerItem;
    }
}
