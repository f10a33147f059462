/*
 * Hides overlapping labels in a news list row once its views have been laid out, and records each
 * decision in the row's data map. The listener is attached to a view tree observer, and on the
 * first global layout it unregisters itself, reads the left and right edges of the row's text
 * views and compares them with a boundary edge. Views that reach the boundary are set to GONE, and
 * matching "overflow_tag_..." keys are set to "true" or "false" in the HashMap at dataPosition in
 * adapter.dataList. Only article types "20" and "6" are handled; any other type changes nothing.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

class ActivityLiveOverlapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SubAdapter adapter;
	final SubAdapter.ViewHolderNomal viewHolderNomal;
	/**
	 * Only used as a guard against adapter.dataList.size(), while dataPosition selects the map
	 * that receives the flags; each element written to must be a HashMap or the cast throws.
	 */
	final int position;
	final String articleType;
	final int dataPosition;

	ActivityLiveOverlapLayoutListener(final SubAdapter adapter, final SubAdapter.ViewHolderNomal viewHolderNomal,
			final int position, final String articleType, final int dataPosition) {
		this.adapter = adapter;
		this.viewHolderNomal = viewHolderNomal;
		this.position = position;
		this.articleType = articleType;
		this.dataPosition = dataPosition;
	}

	@Override
	public void onGlobalLayout() {
		// Unregistering first makes each registration measure once; without it every later layout
		// pass would run the checks again on already hidden views.
		viewHolderNomal.read_count_blank.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if(position < adapter.dataList.size()) {
			if("20".equals(articleType)){
				int activiw_tag_r = viewHolderNomal.activites_right_tag.getLeft();
				int read_count__r = viewHolderNomal.tvReadCount.getLeft();
				int read_count_width = viewHolderNomal.tvReadCount.getMeasuredWidth();
				
				int publish_time__r = viewHolderNomal.tvNewsItemPublishTime.getLeft();
				int publish_time_width = viewHolderNomal.tvNewsItemPublishTime.getMeasuredWidth();
				// A right edge here is left plus measured width, checked against the tag's left
				// edge. Example: tag left 300, read count left 200 and width 120 gives 320, so
				// both read count and publish time are hidden; if read count instead ends at 280
				// and publish time ends at 310, only read count is hidden.
				if((read_count__r + read_count_width) >= activiw_tag_r){
					viewHolderNomal.tvReadCount.setVisibility(View.GONE);
					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","true");
					viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_publish_time","true");
				}else if((publish_time__r + publish_time_width) >= activiw_tag_r){
					viewHolderNomal.tvReadCount.setVisibility(View.GONE);
					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","true");
				}
				
			}else  if("6".equals(articleType)){
				//直播重叠判断
				int living_time_l = viewHolderNomal.tvNewsItemLivingTime.getLeft();
				// Every check below uses the living-time left edge as the boundary when it is
				// positive, and this live-type left edge otherwise.
				int living_type_l = viewHolderNomal.tvNewsItemType.getLeft();//直播类型
				int tag_r = viewHolderNomal.tvNewsItemTag.getRight();
				int read_count__r = viewHolderNomal.tvReadCount.getLeft();
				int publish_time__r = viewHolderNomal.tvNewsItemPublishTime.getLeft();
				int copy_right_r = viewHolderNomal.tvNewsItemCopyright.getRight();
				int title_r = viewHolderNomal.sub_title.getRight();
				// A publish-time left edge of 0 is treated as already hidden, so only its flag is
				// set and read count is left alone at this step.
				if( publish_time__r > 0){//没有被隐藏还没与时间重叠,
					if( publish_time__r >= ( living_time_l > 0 ? living_time_l : living_type_l)
							){
						viewHolderNomal.tvReadCount.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","true");
					}else {
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","false");
					}
					
				}else {
					//此时已被隐藏了不管是否重叠
					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_publish_time","true");

				}
				// The steps run in order and later ones read tvReadCount's visibility, so a second
				// overlap hides another view instead of the hidden read count. Example: boundary
				// 400 and publish time left 410 hide read count above; read count left 420 then
				// finds it GONE and hides publish time. All edges were read before any view was
				// hidden, so they reflect the laid-out positions.
				if( read_count__r >= ( living_time_l > 0 ? living_time_l : living_type_l)){
					if(viewHolderNomal.tvReadCount.getVisibility() == View.GONE){//阅读量被隐藏了,发表时间处于显示状态
						viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_publish_time","true");
					}else {
						viewHolderNomal.tvReadCount.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","true");
					}
				}else {
					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_publish_time","false");

				}

				// The tag is tested by its right edge; on overlap the tag is hidden if read count
				// is already gone, otherwise read count is hidden.
				if( tag_r >= ( living_time_l > 0 ? living_time_l : living_type_l)){
					//重叠
					if(viewHolderNomal.tvReadCount.getVisibility() == View.GONE){//阅读量被隐藏了,标签处于显示状态
						viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_tag","true");
					}else {
						viewHolderNomal.tvReadCount.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_read_count","true");
					}

				}else {

					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_tag","false");
				}


				if( copy_right_r >= ( living_time_l > 0 ? living_time_l : living_type_l)){
						viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_copy_right","true");
				}else {

					((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_copy_right","false");
				}

				// The title's right edge is checked only when a living-time view has a positive
				// left edge; otherwise no living-time flag is written.
				if(living_time_l > 0){//则判断这些 主标题
					//重叠
					if(title_r >= living_time_l){
						viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_living_time","true");
					}else {
						((HashMap) adapter.dataList.get(dataPosition)).put("overflow_tag_living_time","false");
					}

				}


			}

		}
	}
}
