/*
 * Carries what one share-function item needs: an image resource id, a title string, a click
 * position and an optional string map, with a Dialog attached afterwards through setDialog.
 */
package com.evmeto.news.bean;

import android.app.Dialog;

import java.util.HashMap;

public class ShareFunctionBean {
	
	/**
	 * Public with no accessors in this class, so callers read shareFunctioImg and
	 * shareFunctioTitle directly.
	 */
	public int shareFunctioImg;
	public String shareFunctioTitle;
	private int clickItemPos;//点击序号
	private Dialog dialog;
	private HashMap<String, String> itemMap;
	
	/**
	 * 
	 * @param shareFunctioImg 资源图片
	 * @param shareFunctioTitle 不可识别的唯一Key
	 * @param clickItemPos 点击序号
	 * @param itemMap 序号对应的tag
	 */
	public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int clickItemPos, HashMap<String, String> itemMap) {
		this.shareFunctioImg = shareFunctioImg;
		this.shareFunctioTitle = shareFunctioTitle;
		this.clickItemPos = clickItemPos;
		this.itemMap = itemMap;
	}
	/**
	 * Leaves itemMap null until setItemMap is called, so getItemMap needs a null check for items
	 * built this way. dialog is likewise null until setDialog is called.
	 */
	public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int clickItemPos) {
		this.shareFunctioImg = shareFunctioImg;
		this.shareFunctioTitle = shareFunctioTitle;
		this.clickItemPos = clickItemPos;
	}
	public Dialog getDialog() {
		return dialog;
	}
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	public HashMap<String, String> getItemMap() {
		return itemMap;
	}
	public void setItemMap(HashMap<String, String> itemMap) {
		this.itemMap = itemMap;
	}
	public int getClickItemPos() {
		return clickItemPos;
	}
	public void setClickItemPos(int clickItemPos) {
		this.clickItemPos = clickItemPos;
	}
}
