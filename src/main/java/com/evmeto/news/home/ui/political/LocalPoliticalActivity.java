/*
 * Shows the child columns of one local column as a grid and opens LocalPoliticalDetailActivity for
 * a tapped cell. initView connects the adapter to the shared columns list and picks a placeholder
 * image. initData then requests the children of localPoliticalID. On success the children are
 * appended to the list, the adapter is notified, and the title becomes the parent column's name.
 * After any response the loading indicator is hidden half a second later.
 */
package com.evmeto.news.home.ui.political;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地方新闻界面
 *
 */


public class LocalPoliticalActivity extends BaseActivity {
  @BindView(R.id.gv_home_local_political)
  GridView gvHomeLocalPolitical;
  @BindView(R.id.content_init_progressbar)
  AVLoadingIndicatorView avloadingprogressbar;
  /**
   * Read from the extras key "localPoliticalID" and sent as the column id of the request.
   */
  private int localPoliticalID;
  private LocalPoliticalAdapter localPoliticalAdapter;
  /**
   * Shared by the activity and its adapter. The adapter constructor assigns this same list back to
   * the field, and both the click listener and getView index into it by grid position.
   */
  public ArrayList<NewColumn> columns = new ArrayList<>();
  /**
   * Placeholder for every cell, chosen once in initView before any data arrives.
   */
  private Drawable drawable169;

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {

  }

  @Override
  public void onNetDisConnect() {

  }

  @Override
  protected boolean ActivityIsBackUp() {
    return true;
  }

  @Override
  protected String ActivityTitle() {
    return getString(R.string.local_political_activity_title);
  }

  @Override
  public void leftMoveEvent() {

  }

  @Override
  public void rightMoveEvent() {

  }

  @Override
  protected boolean isHideNavigation() {
    return false;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    localPoliticalID = extras.getInt("localPoliticalID");
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_local_political;
  }

  @Override
  protected void initView() {
    if (VersionJudgeUtils.API21()) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    setStatusBar();

    localPoliticalAdapter = new LocalPoliticalAdapter(columns);
    gvHomeLocalPolitical.setAdapter(localPoliticalAdapter);
    gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, LocalPoliticalDetailActivity.class);
        Bundle bundle = new Bundle();
        // Grid positions match indexes in columns, so the detail screen receives the tapped cell's
        // id and name under localColumnId and localColumnName.
        bundle.putInt("localColumnId", columns.get(position).columnID);
        bundle.putString("localColumnName", columns.get(position).columnName);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
    //获取默认图
    if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && (new File(FileUtils.ImagePictures + "/bitmap_md169.png")).exists()) {
      // The saved file is used only when themeData names a placeholder image and the file exists;
      // otherwise the bundled drawable is used.
      drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
    } else {
      drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
    }
  }

  @Override
  protected void initData() {
    getLocalPoliticalColumnsInfo();
  }

  @Override
  protected int setDarkModeTheme() {
    return R.style.MyAppThemeDark;
  }

  @Override
  protected int setNormalModeTheme() {
    return R.style.MyAppTheme;
  }


  @Override
  protected int getContentViewLayoutOlderVersionID() {
    return 0;
  }

  private void getLocalPoliticalColumnsInfo() {
    BaseService.getInstance().getColumnsDyRequest(String.valueOf(localPoliticalID), "", new CallBackListener<String>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String result) {
        // A blank body is skipped, and an empty or missing column list leaves both the grid and
        // the title unchanged.
        if (!StringUtils.isBlank(result)) {
          ColumnsResponse politicalColumns = ColumnsResponse.objectFromData(result);
          if (politicalColumns != null && politicalColumns.columns != null && politicalColumns.columns.size() > 0) {
            columns.addAll(politicalColumns.columns);
            localPoliticalAdapter.notifyDataSetChanged();
            // The title comes from the response's parent column, not from any of its children.
            setTitle(politicalColumns.column.columnName);
          }
        }
        // Runs on every success path, blank or not. The 500 ms delay runs on a Timer thread, so
        // the visibility change is posted back with runOnUiThread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                avloadingprogressbar.setVisibility(View.GONE);
              }
            });
          }
        }, 500);
      }

      @Override
      public void onFail(String result) {
        // A failure is only logged; the grid stays empty and only the indicator is hidden.
        Loger.i(TAG_LOG, TAG_LOG + "-getLocalPoliticalColumnsInfo-onFail:" + result);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                avloadingprogressbar.setVisibility(View.GONE);
              }
            });
          }
        }, 500);
      }
    });
  }

  public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
  }

  public class LocalPoliticalAdapter extends BaseAdapter {
    private LocalPoliticalActivity.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public LocalPoliticalAdapter(ArrayList<NewColumn> items) {
      columns = items;
    }

    @Override
    public int getCount() {
      // Returns 0 for a null list, so the grid shows no cells.
      return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
      return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      MyViewHolder mViewHolder;
      // A new cell is inflated and its holder stored as the tag; a recycled cell gets its holder
      // back from the tag, so the view lookups run once per cell.
      if (convertView == null) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.home_local_political_grid_item, parent, false);
        mViewHolder = new MyViewHolder(convertView);
        convertView.setTag(mViewHolder);
      } else {
        mViewHolder = (MyViewHolder) convertView.getTag();
      }
      NewColumn columnBean = columns.get(position);
      if (columnBean != null) {
        mViewHolder.homePoliticalGriditemTitle.setText(columnBean.columnName);
          // A remote image is loaded only when the column has an imgUrl and themeData.isWiFi is
          // true. Otherwise the placeholder is set, which also replaces an image left on a
          // recycled cell.
          if (!StringUtils.isBlank(columnBean.imgUrl) && themeData.isWiFi) {
          //图片地址优化，加阿里云参数，加载webp格式图片
          String webpImgUrl = columnBean.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp";
          Glide.with(mContext).load(webpImgUrl).placeholder(drawable169).centerCrop().into(mViewHolder.homePoliticalGriditemImage);
        } else {
          mViewHolder.homePoliticalGriditemImage.setImageDrawable(drawable169);
        }
        //黑白滤镜
          if (themeData.themeGray == 1) {
            // Only a themeGray value of 1 turns the filter on; any other value leaves the image as
            // loaded.
            ColorFilterUtils.setImageView2Gray(mViewHolder.homePoliticalGriditemImage);
          }
        }
      return convertView;
    }

    class MyViewHolder {
      @BindView(R.id.home_political_griditem_title)
      TypefaceTextViewInCircle homePoliticalGriditemTitle;
      @BindView(R.id.home_political_griditem_image)
      ImageView homePoliticalGriditemImage;

      /**
       * Fills this holder's fields from the cell view once, when the cell is first inflated.
       */
      public MyViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }


  }
}
