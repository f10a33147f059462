/*
 * Holds a share item's image resource id, a title key and a separate title text, plus a Dialog
 * that stays null until setDialog is called.
 */
package com.evmeto.news.bean;

import android.app.Dialog;

public class ShareFunctionBean2 {
	/**
	 * Public, yet also exposed through getters and setters, so either path reads and changes the
	 * same value.
	 */
	public int shareFunctioImg;
	public String shareFunctioTitle;
	private String title;
	private Dialog dialog;
	public ShareFunctionBean2(int shareFunctioImg, String shareFunctioTitle, String title) {
		this.shareFunctioImg = shareFunctioImg;
		this.shareFunctioTitle = shareFunctioTitle;
		this.title = title;
	}
	public Dialog getDialog() {
		return dialog;
	}
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	public int getShareFunctioImg() {
		return shareFunctioImg;
	}
	public void setShareFunctioImg(int shareFunctioImg) {
		this.shareFunctioImg = shareFunctioImg;
	}
	public String getShareFunctioTitle() {
		return shareFunctioTitle;
	}
	public void setShareFunctioTitle(String shareFunctioTitle) {
		this.shareFunctioTitle = shareFunctioTitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
