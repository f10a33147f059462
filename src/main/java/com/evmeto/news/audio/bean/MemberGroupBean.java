/*
 * Describes one member by nickname, avatar, recommendation picture and uid, and turns a JSON array
 * into a list of them with Gson.
 */
package com.evmeto.news.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MemberGroupBean implements Serializable{

	public String nickName;
    public String avatar;
    public String recommendPic;
	public String uid;


	public static ArrayList<MemberGroupBean> jsonDataArticleList(String jsonData) {
		try {
			Gson gson = new Gson();
			// The anonymous TypeToken keeps the generic element type, so Gson builds
			// MemberGroupBean items instead of maps; on any parse exception an empty list is
			// returned.
			Type founderBeanType = new TypeToken<ArrayList<MemberGroupBean>>() {}.getType();
			ArrayList<MemberGroupBean> articleInfoList = gson.fromJson(jsonData, founderBeanType);
			return articleInfoList ;
		}catch (Exception e){
			e.printStackTrace();
			return new ArrayList<MemberGroupBean>();
		}
	}

}
