/*
 * Like the other list views, but each item is a HashMap of String keys to String values rather
 * than a bean, with showCloseApp as well.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface PushListView extends BaseView{

    void getNextData(ArrayList<HashMap<String, String>> tempArray);

    void getNewData(ArrayList<HashMap<String, String>> activesListBeanArrayList);

    void showCloseApp();
}
