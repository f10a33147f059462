package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

class LivingTimeOverlapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter subAdapter;
    final SubAdapter.ViewHolderNomal viewHolderNomal;
    final int position;
    final String tag;
    final String isCopyright;

    LivingTimeOverlapLayoutListener(final SubAdapter subAdapter, final SubAdapter.ViewHolderNomal viewHolderNomal, final int position, final String tag, final String isCopyright) {
        this.subAdapter = subAdapter;
        this.viewHolderNomal = viewHolderNomal;
        this.position = position;
        this.tag = tag;
        this.isCopyright = isCopyright;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the check run for a single layout pass; without this, every
        // later layout of the title would repeat the work.
        viewHolderNomal.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Guards against the data list shrinking between registration and layout, which would make
        // the get calls fail.
        if (position < subAdapter.dataList.size()) {
            int titleRight = viewHolderNomal.sub_title.getRight();
            int readRight = viewHolderNomal.tvReadCount.getRight();
            int tagRight = viewHolderNomal.tvNewsItemTag.getRight();
            int isCoptrightRight = viewHolderNomal.tvNewsItemCopyright.getRight();

            // Every right edge is compared with this left edge; for example, a tag ending at 300
            // against a left edge of 280 overlaps and is hidden.
            int readCountPos = viewHolderNomal.tvNewsItemLivingTime.getLeft();

            // 在这里可以进行按钮宽度的获取等操作
            if (!subAdapter.isShowLiveReadCount) {
                if (subAdapter.isShowPublishTime) {
                    if (tagRight >= readCountPos) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        subAdapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        // tag must not be null because its length is read, and an empty tag is
                        // never shown again.
                        if (viewHolderNomal.tvNewsItemTag.getVisibility() != View.VISIBLE && tag.length() > 0) {
                            viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                            subAdapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else {
                    if ("1".equals(isCopyright)) {
                        if (isCoptrightRight >= readCountPos) {
                            viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                            subAdapter.dataList.get(position).put("overflow_tag_copyright_count", "true");
                        } else {
                            if (viewHolderNomal.tvNewsItemCopyright.getVisibility() != View.VISIBLE) {
                                viewHolderNomal.tvNewsItemCopyright.setVisibility(View.VISIBLE);
                                subAdapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                            }
                        }
                    } else {
                        subAdapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                    }
                }
            } else {
                // With the live read count shown, the read count is tested first, and only when it
                // overlaps is the tag tested too.
                if (readRight >= readCountPos) {
                    viewHolderNomal.tvReadCount.setVisibility(View.GONE);
                    subAdapter.dataList.get(position).put("overflow_tag_read_count", "true");
                    if (tagRight >= readCountPos) {

                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        subAdapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        // Unlike the publish-time branch, a non-empty tag is made visible here
                        // whatever its current visibility.
                        if (tag.length() > 0) {
                            viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                            subAdapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else {
                    if (subAdapter.isShowLiveReadCount) {
                        if (viewHolderNomal.tvReadCount.getVisibility() != View.VISIBLE) {
                            viewHolderNomal.tvReadCount.setVisibility(View.VISIBLE);
                            subAdapter.dataList.get(position).put("overflow_tag_read_count", "false");
                        }
                    }
                }
            }


        }

    }
}
