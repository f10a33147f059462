package com.evmeto.news.newsdetail;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.ui.UserPayListSheetDialogK;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ToastPayUtil;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {

    boolean isBootomLive = true;//首次进入默认下方直播流
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;//全屏退出
    RecyclerView channelBottomRecyclerView;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;//全屏直播流推荐列表

    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    private SeeLiving seeLiving;
    private String amount = "0.66";//赞赏金额
    Pattern mPattern;
    private boolean userListState = true;//用于判断底部弹起的用户列表是否展现；true：没有展现  false：弹框展示

    boolean isFull = false;//是否全屏

    public void showPayDialog() {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.home_pay_view2, false)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

        // A transparent window background lets only the custom layout's own shape show.
        if (materialDialog.getWindow() != null)
            materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        View view = materialDialog.getCustomView();
        if (view != null) {
            ImageView amountIv = (ImageView) view.findViewById(R.id.pay_view_iv);
            final EditText amountEt2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountEt = (EditText) view.findViewById(R.id.pay_view_amount_tv);
            // The last confirmed amount is stored back in the amount field, so the next dialog
            // opens with it. Rounding is half-up to two places, so 0.66 shows as "0.66".
            Double amountDouble = Double.parseDouble(amount);
            BigDecimal bignum = new BigDecimal(amountDouble);
            amountEt.setText(bignum.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            //限制小数点后保留2位有效数字
            amountEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 删除等特殊字符，直接返回
                    String sourceText = source.toString();
                    String destText = dest.toString();
                    // An empty source means a deletion. Returning "" lets it through unchanged.
                    if (TextUtils.isEmpty(sourceText)) {
                        return "";
                    }
                    //先判断是否是数字
                    mPattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = mPattern.matcher(source);
                    // Returning "" rejects the typed text. Returning dest.subSequence(dstart,
                    // dend) keeps the text that would have been replaced, which also rejects the
                    // edit.
                    if (destText.contains(".")) {
                        if (!matcher.matches()) {
                            return "";
                        } else {
                            if (".".equals(source)) {
                                return "";
                            }
                        }
                        // The value is checked with the new text appended at the end. Anything
                        // above 10000 is refused.
                        double sumText = Double.parseDouble(destText + sourceText);
                        if (sumText > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        //验证小数位精度是否正确
                        int index = destText.indexOf(".");
                        // This counts the characters from the point up to the end of the replaced
                        // range. Edits reaching more than 10 past the point are refused.
                        int length = dend - index;
                        //小数点后已有两位时不再追加
                        if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                            String amoArr[] = dest.toString().split("\\.");
                            int indexPoint = dest.toString().indexOf(".");
                            if (dstart <= indexPoint) {
                                if (dend > 0) {
                                    String temp = amoArr[0].substring(0, dend - 1) + sourceText + amoArr[0].substring(dend - 1, amoArr[0].length());
                                    if (Double.parseDouble(temp) > 10000) {
                                        return "";
                                    }
                                }
                            } else {
                                // After the point, a third decimal digit is refused. "12.34" takes
                                // no more digits after the point, while "12." still takes two.
                                if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                        }
                        if (length > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                    } else {
                        //输入框为空时输入小数点，补成 "0."
                        if (source.equals(".") && dest.toString().length() == 0) {
                            // A point typed into an empty field becomes "0.", so the text never
                            // starts with ".".
                            return "0.";
                        }
                        if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                            return "";
                        }

                        String amoArr[] = dest.toString().split("\\.");
                        int indexPoint = dest.toString().indexOf(".");
                        if (dstart <= indexPoint) {
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                return "";
                            }
                            // A point is refused when more than two characters would follow it. In
                            // "1234" with the cursor after "1", three digits would become
                            // decimals, so the point is rejected.
                            if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                return "";
                            }
                        }

                    }
                    // The whole text is capped at 10 characters and a value of 10000, whichever
                    // branch ran above.
                    if ((destText + sourceText).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }
                    if (Double.parseDouble(destText + sourceText) > 10000) {
                        return dest.subSequence(dstart, dend);
                    }
                    return dest.subSequence(dstart, dend) + sourceText;
                }
            }});
            ImageView imgClose = (ImageView) view.findViewById(R.id.pay_view_close_iv);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            TextView tvPaySure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
            tvPaySure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amount = amountEt.getText().toString().trim();
                    if (!StringUtils.isBlank(amount)) {
                        // Commas are removed by splitting and rejoining, so "1,000" becomes "1000"
                        // before parsing.
                        if (amount.contains(",")) {
                            amount.replaceAll("\\,", "");
                            String[] amoArr = amount.split("\\,");
                            String tempAmoStr = "";
                            for (String i : amoArr) {
                                tempAmoStr = tempAmoStr + i;
                            }
                            amount = tempAmoStr;
                        }
                        double tempAmo = Double.valueOf(amount);
                        // A zero or negative amount only shows a toast. Amounts from 0.01 to
                        // 9999.99 close the dialog and, when no account is signed in, start
                        // one-key login. Larger amounts leave the dialog open with no message.
                        if (tempAmo <= 0) {
                            ToastPayUtil.showToast(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (tempAmo > 0 && tempAmo <= 9999.99) {
                            materialDialog.dismiss();
                            //未登录时进入一键登录
                            if (getAccountInfo() == null) {
                                Bundle loginBundle = new Bundle();
                                loginBundle.putBoolean("isdetail", true);
                                loginBundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, loginBundle);
                            }
                        }
                    } else {
                        ToastPayUtil.showToast(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });
            TextView tvPayCancel = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
            tvPayCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            // The gray theme removes colour from the image (saturation 0) and greys the texts.
            // Otherwise both buttons take themeColor, which Color.parseColor must be able to read,
            // such as "#RRGGBB", or it throws.
            if (themeData.themeGray == 1) {
                //灰色主题：图片去色
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                        matrixpic);
                amountIv.setColorFilter(filter);
                amountEt.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                amountEt2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvPayCancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvPaySure.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                tvPayCancel.setTextColor(Color.parseColor(themeData.themeColor));
                tvPaySure.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        //dialog按下返回键事件
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                // Returning false leaves back-key handling to the dialog, so back still closes it
                // even though outside touches do not.
                return false;
            }
        });

    }

    /**
     * Script and style blocks are removed together with their content before the general tag pass.
     * Otherwise their inner code would remain as text. Null or empty input gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (StringUtils.isEmpty(htmlStr)) return "";
        Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>",
                Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        String s = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>",
                Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(s);
        String s1 = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(s1);
        String s2 = m_html.replaceAll(""); // 过滤html标签

        // This removes every whitespace character, including spaces between words, not just the
        // ones at the ends.
        Pattern p_space = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(s2);
        String dest = m_space.replaceAll(""); // 过滤空格回车标签

        // "&nbsp;" is removed as literal text after the tags are gone. Other entities stay as they
        // are.
        dest = dest.replaceAll("&nbsp;", "");

        return dest.trim();  //返回文本字符串
    }

    /*
     * 赞赏用户列表
     * */
    private void showUserListPop() {
        // False marks the bottom user list as shown, matching the field's meaning.
        userListState = false;
        int height = readApp.screenHeight;
        // The sheet gets half the screen height, so a 1920-pixel screen gives 960.
        UserPayListSheetDialogK.Builder userPayListSheetDialogK = new UserPayListSheetDialogK.Builder(this, seeLiving.fileId, height / 2);
        userPayListSheetDialogK.setCanceledOnTouchOutside(true);
        userPayListSheetDialogK.show();

    }

    /**
     * Pages come straight from fragmentArrayList. The count follows the list size, so changes to
     * the list need notifyDataSetChanged on the adapter.
     */
    private class LivingDetailViewPageAdapter extends FragmentStatePagerAdapter {

        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

    }

    /*
     * 返回
     * */
    public void setBackVS() {
        // This only acts in full screen. It shows the back button and whichever recommendation
        // list matches isBootomLive, skipping a list that is null.
        if (isFull) {
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if (isBootomLive) {//底部直播流
                if (isFull && channelBottomRecyclerView != null) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (isFull && channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Toggles a local reminder for a live item. The start time is parsed with the pattern
     * "yyyy-MM-dd HH:mm".
     */
    public class NewLivingReminderOnClickListener implements View.OnClickListener {
        TextView tvNewsLivingReminder;
        public Date startTime;
        String fileId;
        String linkId;
        String title;

        public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, String livingKeyStartData
                , String fileId, String linkId, String title) {
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            this.startTime = DateUtils.str2Date(livingKeyStartData, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        public void setStartTime(String startTime) {
            this.startTime = DateUtils.str2Date(startTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();

            // fileId and linkId must be numeric strings, or Integer.valueOf throws
            // NumberFormatException.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);

            // Without a start time no reminder can be scheduled, so the click only shows a toast.
            if (startTime != null) {
                reminderBean.setAlarm(startTime.getTime());

                // The existing reminder is looked up by seeLiving's ids. When none exists, a
                // reminder is inserted and the button turns grey. When one exists, it is deleted
                // from the database, its alarm is removed, and the button colour returns to
                // dialogColor.
                if (!ReminderHelper.checkReminder2(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {//点击预约
                    //插入到本地数据库
                    ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
                    ReminderHelper.removeReminder(mContext, reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(dialogColor);
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    private static String payCommonUrl() {
        // String.replace removes every "api/" occurrence in the base, not only the trailing one,
        // before the payment path is appended.
        return "https://apiconfig.example/api/".replace("api/", "") + "payApi/createPayment";
    }

}
