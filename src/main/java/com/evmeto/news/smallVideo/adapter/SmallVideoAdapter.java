/*
 * Shows a list of short-video entries, each a map of strings, as half-screen-wide tiles whose
 * height is 16/9 of their width. onCreateViewHolder inflates the item layout and binds its views.
 * onBindViewHolder then sizes the tile from the display width, toggles the side and bottom views
 * by position, fills the title and time text, and loads a cover through Glide, using a position
 * tag to catch image callbacks that arrive late. Taps are passed on as the bound position to an
 * optional OnClickPostion listener set through setOnClickPostion.
 */
package com.evmeto.news.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder> {

    Context mContext;
    /**
     * The caller's list is kept, not copied, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    public ArrayList<HashMap<String, String>> dataLists;
    /**
     * Screen size in pixels, captured once in the constructor. Only its x value is used, halved,
     * when measuring loaded covers.
     */
    private Point mScreenPoint = new Point();
    Drawable drawable916;
    Drawable drawableError;
    /**
     * Maps a position, written as a decimal string, to the image view last bound there. Rebinding
     * a position replaces its entry, and nothing here removes entries.
     */
    public HashMap<String,ImageView> dataListimageView = new HashMap<>();
    OnClickPostion onClickPostion;
    /**
     * Reads the display size and loads the placeholder drawable once, so every bind reuses them.
     */
    public SmallVideoAdapter(Context context, ArrayList<HashMap<String, String>> dataLists) {
        this.mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
        this.dataLists = dataLists;

        drawable916 = context.getResources().getDrawable(R.drawable.holder_big_916);
        drawableError = context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image);
    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item layout params matching the parent
        // without adding it; RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.small_video_item, parent, false);
        SmallViewHolder viewHolder = new SmallViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SmallViewHolder holder, int position) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // The width is read from the display on every bind rather than taken from mScreenPoint.
        int width = wm.getDefaultDisplay().getWidth();
        float imageWidth = width;

        dataListimageView.put(position+"",holder.smallVideoImg);
        // Even positions show the right view and odd positions the left one, so neighbouring
        // positions get opposite side views.
        if (position % 2 == 0) {
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.VISIBLE);
        } else {
            holder.rootLeftView.setVisibility(View.VISIBLE);
            holder.rootRightView.setVisibility(View.GONE);
        }

        // The cast requires mRootView's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mRootView.getLayoutParams();
        // 两列布局，每项宽度为半屏减去 0.5dp，高宽比 16:9
        float height = (imageWidth / 2.0f - DisplayUtil.dip2px(mContext, 0.5f)) / 9 * 16;
        // Example: with a 1080px display and 0.5dp converting to 2px, the width is 540 - 2 = 538.
        // The height is 538 / 9 * 16 ≈ 956.4, stored as 956.
        lp.width = (int) (imageWidth / 2.0f)- DisplayUtil.dip2px(mContext, 0.5f);
        lp.height = (int) height;
        // getContainerView returns mRootView, so the resized params go back onto the same view
        // they were read from.
        holder.getContainerView().setLayoutParams(lp);

        // Hides the bottom view on the last row. With an odd count only the last item is hidden,
        // e.g. position 4 of 5; with an even count the last two are, e.g. positions 4 and 5 of 6.
        // Every other position shows it again, which is needed because holders are reused.
        if (isOdd(dataLists.size())) {
            if (position == (dataLists.size() - 1)) {
                holder.rootBackView.setVisibility(View.GONE);
            }  else {
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == (dataLists.size() - 1) || position == (dataLists.size() - 2)) {
                holder.rootBackView.setVisibility(View.GONE);
            }  else {
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        }


        // A key missing from the map gives null for that field.
        HashMap<String, String> dataMap = dataLists.get(position);
        String title = dataMap.get("title");

        holder.videoContent.setText(title);
        // Uses text size 23 instead of 15 when the application's olderVersion flag is set. The
        // one-argument setTextSize takes scaled pixels.
        int olderVersionSize = !ReaderApplication.getInstace().olderVersion ? 15: 23;
        holder.videoContent.setTextSize(olderVersionSize);

        String timeStr = dataMap.get("publishTime");
        holder.videoTime.setText(timeStr);
        // The time text is filled in, but the view is hidden on every bind.
        holder.videoTime.setVisibility(View.GONE);
        String picUrl = "";
        // Cover source order: pic1, then videoImgUrl, each used only when non-empty, then a
        // snapshot URL built from videoUrl.
        if (!TextUtils.isEmpty(dataMap.get("pic1"))){
            picUrl = dataMap.get("pic1");
        }  else if (!TextUtils.isEmpty(dataMap.get("videoImgUrl"))){
            picUrl = dataMap.get("videoImgUrl");
        }else {
            // 无封面时取视频首帧截图
            picUrl = dataMap.get("videoUrl")+"?x-oss-process=video/snapshot,t_0";
        }
        final String finalPicUrl = picUrl;
        // Tags the image view with the position being bound. A recycled holder gets a new tag,
        // which lets the callback below tell that it has been rebound.
        holder.smallVideoImg.setTag(R.id.imageloader_uri, position);
        // The first load goes into a SimpleTarget instead of the view, so the callbacks decide how
        // the image is finally shown.
        Glide.with(mContext)
                .load(finalPicUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(drawable916)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resourceDrawable, @Nullable Transition<? super Drawable> transition) {
                        // 视图已被复用到其他位置时不再处理
                        if (position != (Integer) holder.smallVideoImg.getTag(R.id.imageloader_uri)) {
                           holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                            return;
                        }
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                        // The bitmap is made only to read the cover's pixel size.
                        Bitmap bitmap = BitmapUtil.drawable2Bitmap(resourceDrawable);


                        holder.smallVideoImg.setImageDrawable(resourceDrawable);
                        ImageView imageView = dataListimageView.get(""+position);

                        // The integer division happens before the float conversion, so an odd
                        // width drops half a pixel; for example, 1081 gives 540.
                        float screenWidth = mScreenPoint.x/2;
                        ViewGroup.LayoutParams params = holder.smallVideoImg.getLayoutParams();
                        float imgHeight = bitmap.getHeight() * screenWidth / bitmap.getWidth();
                        // imgHeight is the cover's height when scaled to half the screen width,
                        // and it is below that width exactly when the image is wider than tall.
                        // Example: a 1280x720 cover with screenWidth 540 gives 720 * 540 / 1280 =
                        // 303.75, so it is reloaded with centerInside. A 720x1280 cover gives 960
                        // and is reloaded with centerCrop.
                        if (imgHeight < screenWidth) {
                            // Both branches show smallVideoImg and hide smallVideo_img169, and
                            // both load the same URL again straight into the view.
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(finalPicUrl)
                                    .centerInside()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);
                        } else {
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(finalPicUrl)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);
                        }

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // Shows the placeholder while the first load is running.
                        holder.smallVideoImg.setImageDrawable(drawable916);
                    }


                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure only the background is set; the image view keeps its current
                        // drawable.
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }
                });



        // Greys out the cover when the application's isOneKeyGray flag is on.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.smallVideoImg);
        }

        // The listener receives the position captured at bind time, not the holder's current
        // adapter position. Nothing is sent when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPostion!=null){
                    onClickPostion.clickPostion(position);
                }
            }
        });
    }

    private String getOssImageInfoUrl(String picUrl) {
        return picUrl+"?x-oss-process=image/info";
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at each call, so items added to it count right away.
        return dataLists.size();
    }


    /**
     * True only for a remainder of 1; list sizes passed here are never negative.
     */
    public boolean isOdd(int n) {
        return n % 2 == 1;
    }

    public void setOnClickPostion(OnClickPostion onClickPostion) {
        this.onClickPostion = onClickPostion;
    }

    class SmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.smallVideo_img)
        SelfadaptionImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.root_left_view)
        View rootLeftView;
        @BindView(R.id.video_time)
        TextView videoTime;

        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * Returns the root layout whose params onBindViewHolder resizes.
         */
        public ViewGroup getContainerView() {
            return mRootView;
        }

    }
    /**
     * Receives the bound position of the item that was tapped.
     */
    public interface OnClickPostion {
        void clickPostion(int postion);
    }

}
