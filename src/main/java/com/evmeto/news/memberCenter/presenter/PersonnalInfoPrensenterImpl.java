/*
 * Sends a map of profile changes to PersonnalInfoService, with the presenter itself as the
 * callback. Loading is shown on start and hidden on either outcome. Success and failure both pass
 * their string to the same modifyInfo, so the view has to tell them apart by content.
 */
package com.evmeto.news.memberCenter.presenter;

import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.model.PersonnalInfoService;
import com.evmeto.news.memberCenter.view.PersonalInfoView;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

public class PersonnalInfoPrensenterImpl implements Presenter,CallBackListener<String> {
    private PersonalInfoView personalInfoView;
    public PersonnalInfoPrensenterImpl(PersonalInfoView view) {
       this.personalInfoView=view;
    }

    @Override
    public void initialized() {

    }

    public void modifyLoginInfo(HashMap modifyInfo){
        if (modifyInfo!=null){
            // The map is only logged when non-null, but a null map is still forwarded to the
            // service.
            Loger.e("modifyLoginInfo",""+modifyInfo.toString());
        }
        PersonnalInfoService.getInstance().modifyLoginInfo(modifyInfo,this);
    }
    @Override
    public void onStart() {
        personalInfoView.showLoading();
    }

    @Override
    public void onSuccess(String response) {
        personalInfoView.hideLoading();
        personalInfoView.modifyInfo(response);
    }

    @Override
    public void onFail(String error) {
        personalInfoView.hideLoading();
        personalInfoView.modifyInfo(error);
    }
}
