package com.evmeto.news.newsdetail;

/**
 * The special-topic screen under the name that lists, banners and push messages start it by. It
 * is NewSpecialColumnActivity: the same extras (linkID, fileID, specialTitle, abstract,
 * titleImageUrl, share_pic, columnFullName, Column) and the same page.
 */
public class NewsSpecialActivity extends NewSpecialColumnActivity {
}
