/*
 * Static helpers for a news reader. They build cache file names from site and column IDs, read
 * chosen and unchosen custom columns and service columns from cached JSON files, download the
 * column list to that cache, and merge articles, ads, notices and specials into one display list.
 * columnsDocGenerate and getServiceColumns derive the same folder and file name through
 * getColumnFileName with the prefix "getColumnsDy", so a download is what a later read finds.
 * Reading service columns also records the list's version through upColumnVersionByType.
 * getColumnArticalsList resets and then sets the shared static topColumnAndAdvCount on every call.
 */
package com.evmeto.news.common;

import android.content.Context;

import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewsColumnAttBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.provider.NewsColumnAttHelper;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 文字阅读工具类
 */
public class ReaderHelper {
	private static final String TAG = "ReaderHelper";
	/** 最大图片像素值 */
	private static final int MAX_PIXEL = 1024;

	/** 内容 */
	public static final int CONTENT = 0;

	/** 置顶区域中栏目和广告的总数 */
	public static int topColumnAndAdvCount;

	/** 下载对象 */
	private static HttpDownloader downloader = new HttpDownloader();

	/**
	 * @return 文件名
	 */
	public static String getColumnName(String columnName, int column_Id,
			int lastFileId, int count) {
		// Joins the parts with fixed separators, e.g. ("list", 5, 120, 20) gives
		// "list_columnId_5_lastFileId_120_count_20", so each page of a column gets its own name.
		StringBuffer fileName = new StringBuffer();
		fileName.append(columnName);
		fileName.append("_columnId_");
		fileName.append(column_Id);
		fileName.append("_lastFileId_");
		fileName.append(lastFileId);
		fileName.append("_count_");
		fileName.append(count);
		return fileName.toString();
	}

	/**
	 * @description 基于siteid,parentID拼出文件名
	 * @param columnName
	 *            栏目文件名
	 * @param siteid
	 * @param parentColumnId
	 *            父栏目ID
	 * @return 文件名
	 */
	public static String getColumnFileName(String columnName, int siteid,
			int parentColumnId) {
		// E.g. ("getColumnsDy", 1, 0) gives "getColumnsDy_siteId_1_parentColumnId_0";
		// getServiceColumns and columnsDocGenerate both build their cache name this way.
		StringBuffer fileName = new StringBuffer();
		fileName.append(columnName);
		fileName.append("_siteId_");
		fileName.append(siteid);
		fileName.append("_parentColumnId_");
		fileName.append(parentColumnId);
		return fileName.toString();
	}

	/**
	 * @description 读取已选择的自定义栏目
	 * @param context
	 * @param columnId
	 *            父栏目ID
	 * @return 已选择的栏目
	 */
	public static ArrayList<Column> getCustomChosenColumns(Context context,
			int columnId) {
		ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
		// Reads "<columnId>/CustomColumn/chosenColumn" from phone storage; the unchosen list sits
		// beside it in the same folder.
		File customFile = FileUtils.getFile(context, columnId
				+ File.separator + "CustomColumn", "chosenColumn",
				FileUtils.STORE_PLACE_PHONE);
		Loger.i(TAG, "自定义栏目文件是否存在==" + customFile.exists());
		// A missing file, or a read that yields null, leaves the empty list created above, so
		// callers get an empty list rather than null in those cases.
		if (customFile.exists()) {
			String tyjsstr = FileUtils.readJS(customFile);
			Loger.i(TAG, "读取自定义栏目文件中的数据==" + tyjsstr);
			if (tyjsstr != null) {
				// The list is replaced by whatever string2arrayList returns, so if that is null
				// the method returns null.
				tempCustomColumn = GsonUtils.string2arrayList(tyjsstr);
				if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
					for (int i = 0; i < tempCustomColumn.size(); i++) {
						Loger.i(TAG, "读取自定义栏目文件," + i + "=="
								+ tempCustomColumn.get(i).toString());
					}
				}
			}
		}
		return tempCustomColumn;
	}

	/**
	 * @description 读取未选择的自定义栏目
	 * @param context
	 * @param columnId
	 *            父栏目ID
	 * @return 未选择的栏目
	 */
	public static ArrayList<Column> getCustomUnChosenColumns(Context context,
			int columnId) {
		ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
		// Same folder as the chosen columns, file "unChosenColumn"; the empty and null cases
		// behave as in getCustomChosenColumns.
		File customFile = FileUtils.getFile(context, columnId + File.separator
				+ "CustomColumn", "unChosenColumn", FileUtils.STORE_PLACE_PHONE);
		Loger.i(TAG, "自定义栏目文件是否存在==" + customFile.exists());
		if (customFile.exists()) {
			String tyjsstr = FileUtils.readJS(customFile);
			Loger.i(TAG, "读取自定义栏目中没有选择的数据==" + tyjsstr);
			if (tyjsstr != null) {
				tempCustomColumn = GsonUtils.string2arrayList(tyjsstr);
				if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
					for (int i = 0; i < tempCustomColumn.size(); i++) {
						Loger.i(TAG, "读取自定义栏目中没有选择的数据," + i + "=="
								+ tempCustomColumn.get(i).toString());
					}
				}
			}
		}
		return tempCustomColumn;
	}

	/**
	 * @description 从本地缓存文件读取服务栏目
	 * @param context
	 *            上下文对象
	 * @param siteid
	 * @return 服务栏目的list
	 */
	public static ArrayList<Column> getServiceColumns(Context context,
			int siteid, int parentColumnId) {
		InputStream in = null;
		ArrayList<Column> serviceColumn = new ArrayList<Column>();
		try {
			JSONArray columnArray = new JSONArray();
			long attIdVersion = 0;
			int listSize = 0;
			// Uses the same name and folder that columnsDocGenerate writes to, on the store place
			// FileUtils.getStorePlace() picks.
			String fileName = getColumnFileName("getColumnsDy", siteid,
					parentColumnId);
			String folderName = "FounderReader" + File.separator
					+ parentColumnId;
			File file = FileUtils.getFile(context, folderName, fileName,
					FileUtils.getStorePlace());
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumns = FileUtils.inputStreamToString(in);
				System.out.println("getColumnsByAttId：strColumns===" + strColumns);
				Loger.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
				if (strColumns != null) {
					JSONObject jsonObj = new JSONObject(strColumns);
					// getLong and the later getInt calls throw when a key is missing; the catch
					// below then returns whatever columns were already added, possibly none.
					attIdVersion = jsonObj.getLong("version");
					columnArray = (JSONArray) jsonObj.get("columns");
					Loger.i(TAG, "getColumnsByAttId===columnArray===" + columnArray);
				}
				if (columnArray != null) {
					listSize = columnArray.length();
				}
				// The version is stored only when at least one column was parsed, so an empty
				// "columns" array leaves the recorded version unchanged.
				if (listSize != 0) {
					serviceColumn = new ArrayList<Column>();
					for (int i = 0; i < listSize; i++) {
						JSONObject columnJson = (JSONObject) columnArray.get(i);
						Column column = new Column();
						column.setColumnId(columnJson.getInt("columnId"));
						column.setColumnName(columnJson.getString("columnName"));
						column.setColumnImgUrl(columnJson.optString("phoneIcon", ""));
						column.setHighColumnImgUrl(columnJson.optString("padIcon", ""));
						column.setLinkUrl(columnJson.optString("linkUrl", ""));
						// Unlike the optional fields around it, "topCount" is required, and a
						// column without it ends parsing at that point.
						column.setColumnTopNum(columnJson.getInt("topCount"));
						column.setColumnType(columnJson.optString("columnType", "0"));
						column.setColumnStyle(columnJson.optString("columnStyle", "0"));
						column.setColumnValue(columnJson.optString("columnvalue", ""));
						column.setShowcolumn(columnJson.optBoolean("noShowcolumn", false));
						column.setForbidden(columnJson.optBoolean("isForbidden", false));
						column.setDescription(columnJson.optString("description", ""));
						column.setFullNodeName(columnJson.optString("fullNodeName", ""));
						serviceColumn.add(column);
					}
					NewsColumnAttBean bean = new NewsColumnAttBean();
					bean.setNewsColumnAttType(parentColumnId);
					bean.setNewsColumnAttVersion(attIdVersion);
					bean.setNewsSiteId(siteid);
					// Records the cached file's version under parentColumnId and siteid; failures
					// inside are swallowed, so the parsed list is still returned.
					upColumnVersionByType(context, bean, attIdVersion);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			// The stream is closed whether parsing succeeded or threw, and a failing close is
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return serviceColumn;
	}

	/**
	 * @description 解析数据并排列文稿、广告、公告和专题
	 * @param docsMap
	 * @return 返回栏目对象的list
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticalsList(
			HashMap docsMap, int startIndex) {
		// columnList gathers the visible articles in server order, then at most one map merged
		// from "sub"; tempList is the final ordered result.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>();

		ArrayList<HashMap<String, String>> advList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> noticeList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> specialList = new ArrayList<HashMap<String, String>>();
		int noticeLastID = 0;
		// Reset on each call so a failure partway through never leaves a count from an earlier
		// list.
		topColumnAndAdvCount = 0;
		int rowNum = 0;
		JSONArray docsList = null;
		try {
			if (docsMap != null && docsMap.containsKey("articles")) {
				// The value must be a String holding a JSON array; any other type throws, and the
				// outer catch returns an empty tempList.
				docsList = new JSONArray((String) docsMap.get("articles"));
				// 加载当前类目的文稿
				if (docsList.length() > 0) {
					int len = docsList.length();
					Loger.e("==articles===listSize=" + len, "");
					for (int i = 0; i < len; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
						// optInt gives 0 for a missing "isHide", so articles without the flag are
						// shown.
						int isHide = jsonObj.optInt("isHide");
						if (isHide == 0) {
							Iterator keys = jsonObj.keys();
							HashMap<String, String> columnsMap = new HashMap<String, String>();
							while (keys.hasNext()) {
								String key = keys.next().toString();
								// Every value is stored as its string form, so nested objects and
								// arrays become JSON text in the map.
								String value = jsonObj.get(key).toString();
								columnsMap.put(key, value);
							}
							if (columnsMap.size() > 0) {
								columnList.add(columnsMap);
							}
						}
					}
				}
			}
			if (docsMap != null && docsMap.containsKey("rownum")) {
				String rownumStr = docsMap.get("rownum").toString();
				// A nonzero rownum later routes every article to the content area instead of the
				// top area.
				rowNum = Integer.parseInt(rownumStr);
			}
			if (docsMap != null && docsMap.containsKey("sub")) {
				docsList = new JSONArray((String) docsMap.get("sub"));
				// One map is shared by all "sub" entries, so a key repeated across entries keeps
				// only its last value; subname, suburl and cid are added to it and it is appended
				// once.
				HashMap<String, String> columnsMap = new HashMap<String, String>();
				if (docsList.length() > 0) {
					int len = docsList.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
						Iterator iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
					}
				}
				if (docsMap != null && docsMap.containsKey("subname")) {
					String subname = (String) docsMap.get("subname");
					columnsMap.put("subname", subname);
				}

				if (docsMap != null && docsMap.containsKey("suburl")) {
					String suburl = (String) docsMap.get("suburl");
					columnsMap.put("suburl", suburl);
				}
				if (docsMap != null && docsMap.containsKey("cid")) {
					String cid = (String) docsMap.get("cid");
					columnsMap.put("cid", cid);
				}

				if (columnsMap.size() > 0) {
					columnList.add(columnsMap);
				}
			}
			if (docsMap != null && docsMap.containsKey("adv")) {
				JSONArray advs = null;
				try {
					// An unparsable "adv" value is ignored and no ads are placed.
					advs = new JSONArray((String) docsMap.get("adv"));
				} catch (Exception e) {
				}
				if (advs != null && advs.length() > 0) {
					int len = advs.length();
					// Seeded with 8 so the first ad is compared with adOrder 8 and type 8. After
					// that, an ad is dropped only when both its adOrder and type equal the
					// previous ad's, e.g. (3,1),(3,1),(3,2) keeps the first and third.
					int orderHasSave = 8;
					int adType = 8;
					for (int i = 0; i < len; i++) {
						JSONObject adjson = new JSONObject(advs.get(i).toString());
						HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator iter = adjson.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = adjson.get(key).toString();
							columnsMap.put(key, value);
						}
						if (columnsMap.size() > 0) {
							// Marks every kept ad with articleType "8" so the list consumer can
							// tell ads from articles.
							columnsMap.put("articleType", "8");
							if (orderHasSave != adjson.getInt("adOrder")) {
								advList.add(columnsMap);
							} else if (orderHasSave == adjson.getInt("adOrder")
									&& adType != adjson.getInt("type")) {// b.拥有相同的adOrder但类型不同
								advList.add(columnsMap);
							}// c.拥有相同的adOrder和type，忽略得数据
							orderHasSave = adjson.getInt("adOrder");
							adType = adjson.getInt("type");
						}
					}
				}
			}
			if (docsMap != null && docsMap.containsKey("topNotice")) {
				NoticeColumn noticeColumn = NoticeColumn
						.objectFromData((String) docsMap.get("topNotice"));
				// "lastID" must hold an Integer; if it is missing, unboxing throws and the outer
				// catch returns an empty list.
				noticeLastID = (Integer) docsMap.get("lastID");
				HashMap<String, String> noticeMap = new HashMap<String, String>();
				if (noticeColumn != null
						&& noticeColumn.getColumn().getIsHide() == 0
						&& noticeColumn.getColumn().getArticleSize() > 0) {
					// A top notice, type "1101", is queued only when there is at least one article
					// or sub entry.
					if (columnList.size() > 0) {
						noticeMap.put("articleType", "1101");
						noticeMap.put("noticeName", noticeColumn.getColumn()
								.getColumnName());
						noticeMap.put("noticeJson",
								(String) docsMap.get("topNotice"));
						noticeList.add(noticeMap);
					}
				}
			}
			if (docsMap != null && docsMap.containsKey("notice")) {
				NoticeColumn noticeColumn = NoticeColumn.objectFromData((String) docsMap.get("notice"));
				noticeLastID = (Integer) docsMap.get("lastID");
				Loger.e("========noticeLastID=", noticeLastID + "");
				HashMap<String, String> noticeMap = new HashMap<String, String>();
				if (noticeColumn != null && noticeColumn.getColumn().getIsHide() == 0 && noticeColumn.getColumn().getArticleSize() > 0) {
					if (columnList.size() > 0) {
						// A regular notice gets type "1100"; the swaps near the end of the method
						// look for this type.
						noticeMap.put("articleType", "1100");
						noticeMap.put("noticeName", noticeColumn.getColumn()
								.getColumnName());
						noticeMap.put("noticeJson",
								(String) docsMap.get("notice"));
						noticeList.add(noticeMap);
					}
				}

			}
			if (docsMap != null && docsMap.containsKey("special") ) {
				// A special, type "1111", carries its JSON and "specialsub" and is queued only
				// when columnList is non-empty.
				if (columnList.size() > 0) {
					HashMap<String, String> specialMap = new HashMap<String, String>();
					specialMap.put("articleType", "1111");
					specialMap.put("specialJson",
							(String) docsMap.get("special"));
					specialMap.put("specialSub",
							(String) docsMap.get("specialsub"));
					specialList.add(specialMap);
				}
			}

			// Sorts ascending by adOrder, so the last element of each ad list derived from it
			// holds the largest order; a missing or non-numeric adOrder throws here.
			Collections.sort(advList, new Comparator<Map<String, String>>() {
				public int compare(Map<String, String> o1,
						Map<String, String> o2) {
					int map1value = Integer.parseInt(o1.get("adOrder"));
					int map2value = Integer.parseInt(o2.get("adOrder"));
					return map1value - map2value;
				}
			});

			ArrayList<HashMap<String, String>> topAdvList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> topColumnList = new ArrayList<HashMap<String, String>>();

			ArrayList<HashMap<String, String>> contentAdvList = new ArrayList<HashMap<String, String>>();// 内容区域的广告

			ArrayList<HashMap<String, String>> contentColumnList = new ArrayList<HashMap<String, String>>();// 内容区域的栏目

			ArrayList<HashMap<String, String>> tempAllTopColumnList = new ArrayList<HashMap<String, String>>();

			ArrayList<HashMap<String, String>> tempAllContentColumnList = new ArrayList<HashMap<String, String>>();

			ArrayList<HashMap<String, String>> testList1 = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> testList2 = new ArrayList<HashMap<String, String>>();

			for (int i = 0; i < columnList.size(); i++) {
				HashMap<String, String> tempMap = columnList.get(i);
				// When rowNum is 0, the first startIndex entries go to the top area and the rest
				// to the content area.
				if (i < startIndex && rowNum == 0) {// 大于等于startindex的是内容信息
					topColumnList.add(tempMap);
				} else {
					contentColumnList.add(tempMap);
				}
			}

			for (int i = 0; i < advList.size(); i++) {
				HashMap<String, String> advTempMap = advList.get(i);
				// Ads of type "1" belong to the top area and all others to the content area; both
				// drop ads whose endTime isEndShow rejects.
				if (advTempMap.containsKey("type")
						&& "1".equalsIgnoreCase(advTempMap.get("type"))) {
					String endTime = advTempMap.get("endTime");

					boolean isShow = isEndShow(endTime);
					if (!isShow)
						continue;
					topAdvList.add(advTempMap);
				} else {
					String endTime = advTempMap.get("endTime");
					boolean isShow = isEndShow(endTime);
					if (isShow)
						contentAdvList.add(advTempMap);
				}
			}

			int[] topAdvOrder = null;
			if (topAdvList.size() > 0) {
				topAdvOrder = new int[topAdvList.size()];
				for (int i = 0; i < topAdvList.size(); i++) {
					topAdvOrder[i] = Integer.parseInt(topAdvList.get(i).get(
							"adOrder"));
				}
			}
			int[] contentAdvOrder = null;
			if (contentAdvList.size() > 0) {
				contentAdvOrder = new int[contentAdvList.size()];
				for (int i = 0; i < contentAdvList.size(); i++) {
					contentAdvOrder[i] = Integer.parseInt(contentAdvList
							.get(i).get("adOrder"));
				}
			}
			int t_ad_sum = 0;
			int i = 0;// 已插入广告的位置计数
			int tpColSum = 0;
			int tpAdvSum = 0;

			if (topColumnList.size() > 0) {
				tpColSum = topColumnList.size();
			}

			tpAdvSum = topAdvList.size();
			if (tpAdvSum > 0) {
				String endOrder = topAdvList.get(topAdvList.size() - 1).get(
						"adOrder");

				// Because the list is sorted, this is the largest top adOrder, so the loop below
				// runs enough slots to reach every ad position.
				tpAdvSum = Integer.parseInt(endOrder);
			}

			// t_ad_sum is the count of filled slots, so t_ad_sum + 1 is the 1-based position being
			// filled, and i counts passes that took an ad, making f - i the next column. Trace
			// with columns A, B and one ad of order 2: f=0 adds A, f=1 adds the ad, f=2 adds B,
			// f=3 adds nothing, giving A, ad, B.
			for (int f = 0; f < tpColSum + tpAdvSum; f++) {// 计算广告和栏目位置
				boolean scis = false;
				if (topAdvList.size() > 0) {
					for (int ai = 0; ai < topAdvList.size(); ai++) {
						int viewOrder = Integer.parseInt(topAdvList.get(ai)
								.get("adOrder"));
						// Since the ads are sorted, ads with consecutive orders can all land in
						// one pass, each raising t_ad_sum, while i rises only once per pass.
						if (viewOrder == t_ad_sum + 1) {// 说明广告需要插入栏目中
							testList1.add(topAdvList.get(ai));
							if (scis == false) {
								i++;
							}
							t_ad_sum++;
							scis = true;
						}
					}
				}
				if (scis == false) {
					if (topColumnList.size() > 0 && topColumnList.size() > f - i) {// 此位置不需要广告，获取第i个栏目放到当前位置
						testList1.add(topColumnList.get(f - i));
						t_ad_sum++;
					}
				}
				// When a pass placed nothing and t_ad_sum equals f, the position is moved forward
				// so the next pass looks at the next slot.
				if (t_ad_sum == f) {
					t_ad_sum++;
				}
			}

			// Counts only the interleaved top ads and columns, before notices and specials are
			// added.
			topColumnAndAdvCount = testList1.size();

			// Both branches put the notices ahead of the top items, and only when lastID was 0.
			if (docsMap != null && docsMap.containsKey("topNotice")) {
				if (noticeList.size() > 0 && noticeLastID == 0) {
					tempAllTopColumnList.addAll(noticeList);
				}
				tempAllTopColumnList.addAll(testList1);
			} else {
				tempAllTopColumnList.addAll(testList1);
				if (noticeList.size() > 0 && noticeLastID == 0) {
					tempAllTopColumnList.addAll(0, noticeList);
				}
			}
			// Specials follow the notices and the top items.
			if (specialList.size() > 0 && columnList.size() > 0)
				tempAllTopColumnList.addAll(specialList);

			tempList.addAll(tempAllTopColumnList);

			int conColSum = 0;
			int conAdvSum = 0;
			int k = 0;
			int con_ad_sum = 0;
			if (contentColumnList.size() > 0) {
				conColSum = contentColumnList.size();
			}
			if (contentAdvList.size() > 0) {
				String endOrder = contentAdvList.get(contentAdvList.size() - 1)
						.get("adOrder");
				conAdvSum = Integer.parseInt(endOrder);
			}
			// Content ads are placed by adOrder modulo 20, with a multiple of 20 treated as
			// position 20. Since con_ad_sum is never reset, e.g. order 25 lands as the 5th content
			// slot, and only positions 1 to 20 can take an ad. The loop bound uses the raw largest
			// adOrder.
			for (int f = 0; f < conColSum + conAdvSum; f++) {// add content
				boolean scis = false;
				if (contentAdvList.size() > 0) {
					for (int ai = 0; ai < contentAdvList.size(); ai++) {
						if (Integer.parseInt(contentAdvList.get(ai).get(
								"adOrder")) % 20 == 0) {
							if (20 == con_ad_sum + 1) {
								testList2.add(contentAdvList.get(ai));
								if (scis == false) {
									k++;
								}
								con_ad_sum++;
								scis = true;
							}
						} else if (Integer.parseInt(contentAdvList.get(ai).get(
								"adOrder")) % 20 == con_ad_sum + 1) {
							testList2.add(contentAdvList.get(ai));
							if (scis == false) {
								k++;
							}
							con_ad_sum++;
							scis = true;
						}
					}
				}

				if (scis == false) {
					if (contentColumnList.size() > 0
							&& contentColumnList.size() > f - k) {// 此位置不需要广告，获取第k个栏目放到当前位置
						testList2.add(contentColumnList.get(f - k));
						con_ad_sum++;
					}
				}
				if (con_ad_sum == f) {
					con_ad_sum++;
				}
			}
			tempAllContentColumnList.addAll(testList2);
			// When the last two top entries are both "1100" notices, the second-to-last is moved
			// to the end, swapping them; this needs more than two entries.
			if (noticeList.size() > 0 && tempList.size() > 2) {
				HashMap<String, String> tempNoticeMap = tempList.get(tempList.size() - 1);
				String articleType = tempNoticeMap.get("articleType");
				if (!StringUtils.isEmpty(articleType)
						&& "1100".equalsIgnoreCase(articleType)) {
					HashMap<String, String> tempNoticeMap1 = tempList.get(tempList.size() - 2);
					if ("1100".equals(tempNoticeMap1.get("articleType"))) {
						tempList.remove(tempList.size() - 2);
						tempList.add(tempNoticeMap1);
					}
				}
			}
			// Content entries follow the whole top block.
			tempList.addAll(tempAllContentColumnList);

			// Runs the same swap on the full list when every article fell into the top area and
			// there are more than two.
			if (noticeList.size() > 0
					&& startIndex >= columnList.size()
					&& columnList.size() > 2) {
				HashMap<String, String> tempNoticeMap = tempList.get(tempList.size() - 1);

				String articleType = tempNoticeMap.get("articleType");
				if (!StringUtils.isEmpty(articleType)
						&& "1100".equalsIgnoreCase(articleType)) {
					HashMap<String, String> tempNoticeMap1 = tempList.get(tempList.size() - 2);
					if ("1100".equals(tempNoticeMap1.get("articleType"))) {
						tempList.remove(tempList.size() - 2);
						tempList.add(tempNoticeMap1);
					}
				}

			}
		} catch (Exception e) {
			// Any failure returns tempList as built so far, which can be empty or hold only the
			// top block.
			e.getStackTrace();
			e.getMessage();
			Loger.e("====ReaderHelper.getColumnArticalsList.e.getMessage====",
					e.getMessage());
		}
		return tempList;
	}

	/**
	 * Returns true only when the end time is strictly later than now. Equal times, a null value,
	 * or text not in "yyyy-MM-dd HH:mm:ss" all give false.
	 */
	public static boolean isEndShow(String advEndTime) {
		// 判断结束时间是否晚于当前时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting now and parsing it back cuts the milliseconds, so the two times compare at
		// whole-second precision.
		String nt = df.format(new Date());
		Date nowdate = null;
		try {

			nowdate = df.parse(nt);
			Date endDate = df.parse(advEndTime);
			if (nowdate.getTime() > endDate.getTime()) {
				return false;
			} else if (nowdate.getTime() < endDate.getTime()) {
				return true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}

	/**
	 *
	 * @param low
	 *            最低下标
	 * @param high
	 *            最高下标
	 * @param a
	 *            一个升序数组
	 * @param key
	 *            需要查找的值
	 * @return 插入位置；小于最小值返回-1，大于最大值返回-2
	 */
	public static int findAdvIndex(int low, int high, int[] a, int key) {

		// This assumes a is ascending and non-empty, and that high is a valid index. A key below
		// a[0] returns -1 and a key above the last element of a returns -2.
		if (a[0] > key) {
			return -1;
		} else if (a[a.length - 1] < key) {
			return -2;
		}
		// Returns a 1-based position: an exact match at index mid gives mid + 1, and a key
		// strictly between a[mid] and a[mid + 1] also gives mid + 1. E.g. a = {2, 5, 9}, low 0,
		// high 2: key 7 gives mid 1 and returns 2; key 2 recurses to mid 0 and returns 1.
		int mid = (low + high) / 2;
		int i = a[mid], j;
		if (a[mid] == key) {
			return mid + 1;
		} else if (mid + 1 < a.length) {
			j = a[mid + 1];
		} else {
			// At the last index j is 0, so the between-test fails and the search narrows using
			// only a[mid].
			j = 0;
		}
		if ((i < key) && (key < j)) {
			return mid + 1;
		} else if (i > key) {// 在当前位置之前
			return findAdvIndex(low, mid - 1, a, key);
		} else if (i < key) {// 在当前位置之后
			return findAdvIndex(mid + 1, high, a, key);
		}
		return mid;
	}

	/**
	 * @description 栏目列表文档生成
	 * @param context
	 *            上下文对象
	 * @param pubServer
	 *            发布服务器
	 * @param siteid
	 *            站点ID
	 * @param parentColumnId
	 *            父栏目ID
	 * @param version
	 *            栏目版本号
	 * @return 操作的结果
	 */
	public static int columnsDocGenerate(Context context, String pubServer,
			int siteid, int parentColumnId, long version) {
		// E.g. pubServer + "getColumnsDy?siteId=1&parentColumnId=0&version=0&columnType=-1"; the
		// version sent is the caller's, not read from the database here.
		String columnsUrl = pubServer + "getColumnsDy";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnsUrl);
		urlSB.append("?siteId=");
		urlSB.append(siteid);
		urlSB.append("&parentColumnId=");
		urlSB.append(parentColumnId);
		urlSB.append("&version=");
		urlSB.append(version);
		urlSB.append("&columnType=-1");
		String fileName = getColumnFileName("getColumnsDy", siteid,
				parentColumnId);
		String folderName = "FounderReader" + File.separator + parentColumnId;
		// Saves into "FounderReader/<parentColumnId>" under the same name getServiceColumns reads,
		// and returns downFile's result unchanged.
		int result = downloader.downFile(context, urlSB.toString(), folderName,
				fileName, FileUtils.getStorePlace(), null, null, true);
		Loger.i("lcy", "AAA----url-1-result= " + result);
		return result;
	}

	public static void upColumnVersionByType(Context context,
			NewsColumnAttBean columnBean, long version) {
		try {
			// Opens the helper, writes or creates the row with the given version, then closes it.
			// Any exception is printed and swallowed, so callers such as getServiceColumns carry
			// on.
			NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(
					context);
			newsColumnAttObj.open();
			newsColumnAttObj.updataOrCreate(columnBean, version);
			newsColumnAttObj.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
