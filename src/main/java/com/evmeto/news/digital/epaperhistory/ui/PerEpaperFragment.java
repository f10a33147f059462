/*
 * Shows the dates of one e-paper publication as a tappable list and hands the chosen date to the
 * host activity. onCreateView reads the publication id from the arguments, colours the spinner
 * from the app theme and calls loadData. The EpaperService callback in loadData refills the shared
 * papersInfoList that MyAdapter reads, then redraws the list. A tap on a row sends the id and date
 * through SelectDateCallBackListener, and onAttach requires the host to implement it. A blocking
 * ProgressDialog can be shown on demand and is cancelled when the fragment detaches.
 */
package com.evmeto.news.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.digital.EpaperParentBaseFragment;
import com.evmeto.news.digital.epaperhistory.bean.PerEpaperResponse;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 电子报期刊选择
 */

public class PerEpaperFragment extends EpaperParentBaseFragment {

    private ListView listview_department;
    MyAdapter adapter;
    private ArrayList<PerEpaperResponse.EpaperData> papersInfoList = new ArrayList<>();
    private SparseBooleanArray selected;
    private Account accountInfo;
    private String userId;
    //选择期刊的对象

    private PerEpaperResponse.EpaperData clickPaperInfo;
    private long parentId;
    private ThemeData themeData;
    private String mEPaperCode = "";  //期刊代码
    private MaterialProgressBar digital_progress;
    private ProgressDialog progressDialog;
    private SelectDateCallBackListener mListener;
    private boolean isOpenPaperListControl;
    private int subListLength;

    /**
     * The application context must be a ThemeData instance, or this cast throws ClassCastException
     * when the fragment is constructed.
     */
    public PerEpaperFragment() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Implemented by the host activity; it receives the publication id and the tapped date joined
     * by a colon.
     */
    public interface SelectDateCallBackListener {
        void onSelectDateListener(String date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perepaper, null);
        listview_department = (ListView) view.findViewById(R.id.listview_perepaper);
        digital_progress = (MaterialProgressBar) view.findViewById(R.id.progressBar_digital);
        // The adapter keeps this same list object, so loadData only has to clear and refill
        // papersInfoList and notify for the rows to change.
        adapter = new MyAdapter(getActivity(), papersInfoList);
        listview_department.setAdapter(adapter);
        parentId = getArguments().getLong("PER_EPAPER_ID");
        mEPaperCode = getArguments().getString("PER_EPAPER_CODE");
        accountInfo = getAccount();
        if (accountInfo != null) {
            userId = accountInfo.getUid() + "";
        }
        // A themeGray of 1 selects the fixed grey tint; otherwise themeColor is parsed, and
        // Color.parseColor throws IllegalArgumentException on text it cannot read.
        if (themeData.themeGray == 1) {
            digital_progress.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            digital_progress.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        // Both settings are read before loadData, so that onSuccess knows whether to cut the list
        // and where.
        isOpenPaperListControl = readApp.configBean.EpaperSetting.isOpenPaperListControl;
        subListLength = readApp.configBean.EpaperSetting.paperControlSubListLength;
        loadData(parentId);
        return view;
    }

    public void loadData(long parentId1) {
        EpaperService.getInstance().getPerEpaperList(parentId1 + "", new CallBackListener<PerEpaperResponse>() {

            @Override
            public void onStart() {
                digital_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(PerEpaperResponse result) {
                digital_progress.setVisibility(View.GONE);
                // The old rows are dropped first, so a successful reply with no dates leaves the
                // list empty rather than stale.
                papersInfoList.clear();
                if (result != null && result.dates != null) {

                    if (isOpenPaperListControl) {
                        // With the control on, only the first subListLength dates are kept: 30
                        // dates and a length of 7 give 7 rows, while 5 dates and a length of 7
                        // give all 5.
                        if (result.dates.size() > 0 && result.dates.size() > subListLength) {
                            List<PerEpaperResponse.EpaperData> epaperData = result.dates.subList(0, subListLength);
                            papersInfoList.addAll(epaperData);
                        } else {
                            papersInfoList.addAll(result.dates);
                        }
                    } else {
                        papersInfoList.addAll(result.dates);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(PerEpaperResponse result) {
                digital_progress.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement SelectDateCallBackListener, with a message
        // naming the host, since every row tap calls mListener.
        try {
            mListener = (SelectDateCallBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }
    }

    /**
     * Deletes every ASCII digit and then trims the ends, so "Issue 12 " becomes "Issue".
     */
    public String removeNum(String str) {
        String regEx = "[0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Binds each EpaperData to an item_perepaper row that shows its date text, and reuses rows
     * through a ViewHolder stored in the view tag.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<PerEpaperResponse.EpaperData> list;
        private PerEpaperResponse.EpaperData epaper;

        public MyAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> list) {
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
            selected = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its child views are looked up once; recycled rows get
            // them back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.mInflater.inflate(R.layout.item_perepaper, null);
                holder.name = (TextView) convertView.findViewById(R.id.text);
                holder.bottomView = (ImageView) convertView.findViewById(R.id.iv_bottom_line);
                holder.btnRead = (ImageView) convertView.findViewById(R.id.btn_read);
                holder.bottomView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (list != null && list.size() > 0) {
                epaper = list.get(position);
                holder.name.setText(epaper.date);
            }
            // The listener is set on every bind and replaces the one from the row's previous
            // position, so a tap refers to the position now shown.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A rapid repeat tap, as reported by ViewUtil.isFastDoubleClick, only shows a
                    // wait message and does not notify the host.
                    if (ViewUtil.isFastDoubleClick()) {
                        ToastUtils.show(getString(R.string.epaper_jump_wait));
                        return;
                    }
                    epaper = list.get(position);
                    // The host receives the parent id and the date joined by a colon: id 12 with
                    // date text d gives "12:d".
                    mListener.onSelectDateListener(parentId + ":" + epaper.date);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView name;
            private ImageView bottomView;
            private ImageView btnRead;
        }
    }

    /**
     * @param showMsg
     * @Description：显示Dialog
     */
    public void showProgressDialog(String showMsg) {
        // The dialog is created once and reused, so later calls only change its message; it cannot
        // be dismissed with the back key.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getString(R.string.base_tips));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(showMsg);
        progressDialog.show();
    }

    /**
     * @Description: 取消Dialog
     */
    public void cancleProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here keeps the dialog from staying open after the fragment leaves its
        // activity.
        cancleProgressDialog();
    }
}
