package com.evmeto.news.digital.epaper.v;

/**
 * Contract for the e-paper screen. T is the data type passed to setView.
 */
public interface IEpaperView<T> {

     void setView(T data, int type);


    /**
     * <br>方法描述：设置加载框的显示
     * @param  isLoading true是在加载
     */
     void setLoading(boolean isLoading);

    /**
     * <br>方法描述：发生错误的时候
     * @param  throwable
     */
     void showError(Throwable throwable);

    /**
     * <br>方法描述：刷新界面（重新加载）
     * @param date
     */
     void refreshView(String date);


    /**
     * <br>方法描述：控制是否显示该界面
     * @param isSwitch
     */
     void swichView(boolean isSwitch);


}
