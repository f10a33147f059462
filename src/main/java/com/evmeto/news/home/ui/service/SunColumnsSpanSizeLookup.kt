/*
 * Decides each grid cell's span for the column list of HomeServiceClassifyFragmentK. Position 0
 * and every position held in the shared list get COLUMN_ITEM_GRID_SIZE, and all others get
 * COLUMN_TITLE_GRID_SIZE. The chosen size is also written into the fragment's gridsize before
 * being returned.
 */
package com.evmeto.news.home.ui.service

import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref

class SunColumnsSpanSizeLookup(positionList:Ref.ObjectRef<ArrayList<Int>>, fragment: HomeServiceClassifyFragmentK) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Keeps the ObjectRef holder itself, so a new list assigned to its element later is seen by
     * the next lookup.
     */
    private val positionlist = positionList;
    private val fragment = fragment


    override fun getSpanSize(position: Int): Int {
        // With a null or empty list, only position 0 is treated specially.
        if (positionlist.element.isNullOrEmpty()) { //为空
            if (position == 0) {
                fragment.gridsize = fragment.COLUMN_ITEM_GRID_SIZE!!
            } else {
                fragment.gridsize = fragment.COLUMN_TITLE_GRID_SIZE!!
            }
        }else if ( positionlist.let { it.element!!.size } > 0) {
            var index = 0
            // For the list [0, 5, 9], position 5 matches at i = 1 and gets the item size; position
            // 3 matches nothing and ends with the title size set by the last iteration.
            for (i in 0..(positionlist.element!!.size - 1)) {
                index = i;
                if (position == 0 || position == positionlist.element!!.get(i)) {
                    fragment.gridsize = fragment.COLUMN_ITEM_GRID_SIZE!!
                    break
                } else {
                    fragment.gridsize = fragment.COLUMN_TITLE_GRID_SIZE!!
                }
                if(index == (positionlist.element!!.size - 1)){
                    break
                }
            }
        }

        // Both size constants are unwrapped with !! above, so a null constant throws before this
        // return.
        return fragment.gridsize!!
    }
}
