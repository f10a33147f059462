/*
 * Supplies one row per QR code result for a list of scan choices, each row showing a scan label;
 * rows are reused through a holder stored in the view's tag.
 */
package com.evmeto.news.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.bean.QRCodeBean;

import java.util.List;

public class QRCodeAdapter extends BaseAdapter {
    Context mContext;
    List<QRCodeBean.ListBean> scanQrJson2Str;
    public QRCodeAdapter(Context context, List<QRCodeBean.ListBean> scanQrJson2Str) {
        this.scanQrJson2Str = scanQrJson2Str;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Throws if the list passed to the constructor was null.
        return scanQrJson2Str.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element, so callers must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QrCodeViewHolder VH;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qr_code_item, null);
            VH = new QrCodeViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (QrCodeViewHolder) convertView.getTag();
        }
        // With zero or one code the label has no number; with several, rows are numbered from 1,
        // e.g. position 2 shows the label followed by 3.
        if (scanQrJson2Str.size() <= 1) {
            VH.dialog_scan_qr.setText("识别二维码");
        } else {
            int ps = position;
            VH.dialog_scan_qr.setText("识别二维码" + (ps + 1));
        }
        return convertView;
    }

    public class QrCodeViewHolder {
        @BindView(R.id.dialog_scan_qr)
        TextView dialog_scan_qr;

        public QrCodeViewHolder(View view) {
            // Fills the annotated field through the generated binding class for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
