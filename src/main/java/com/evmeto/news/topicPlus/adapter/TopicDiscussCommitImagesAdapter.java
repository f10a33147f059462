/*
 * Shows the pictures chosen for a topic discussion post as grid cells, and turns a marker entry
 * into an "add picture" cell. onBindViewHolder reads one string per position from
 * discussCommitImageList and picks a placeholder and a source. On Q-version devices it decodes the
 * file itself through createImageView, shrinking and rotating it, before handing the Bitmap to
 * Glide. On other devices it gives Glide the path directly. Taps on a cell and on its close icon
 * go back to the owner only as positions, through the two listener interfaces.
 */
package com.evmeto.news.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter.ViewHolder> {

    /**
     * Used to build Glide requests, read resources and show the decode-failure toast.
     */
    private Context context;
    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to that list
     * show up in getItemCount and the next bind.
     */
    public ArrayList<String> discussCommitImageList = new ArrayList<>();
    public ArrayList<Bitmap> discussCommitBitmapImageList = new ArrayList<>();
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Reads the application object as ThemeData; its placeholderImg and themeGray decide the
     * placeholder and the gray filter on every bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Shared by all rows and recomputed at the start of each bind, so it holds only the
     * placeholder chosen for the row bound last.
     */
    private Drawable drawable11;
    private boolean isShowAddBtn = false;//是否显示添加按钮
    public TopicDiscussDeleteOnClickListener topicDiscussDeleteOnClickListener;

    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> discussCommitImageList,
                                           OnRecyclerViewItemClickListener onRecyclerViewItemClickListener,
                                           TopicDiscussDeleteOnClickListener topicDiscussDeleteOnClickListener) {
        super();
        this.context = context;
        this.discussCommitImageList = discussCommitImageList;
        this.topicDiscussDeleteOnClickListener=topicDiscussDeleteOnClickListener;
        this.mOnItemClickListener=onRecyclerViewItemClickListener;
    }

    public void setDataList(ArrayList<String> discussCommitImageList){
        // Only swaps the reference; the RecyclerView shows the new list only after the caller
        // notifies the adapter.
        this.discussCommitImageList=discussCommitImageList;
    }

    public void setBitmapDataList(ArrayList<Bitmap> discussCommitImageList,boolean isShowAddBtn){
        this.discussCommitBitmapImageList=discussCommitImageList;
        this.isShowAddBtn=isShowAddBtn;
    }

    @NonNull
    @Override
    public com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter.ViewHolder holder = new com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull com.evmeto.news.topicPlus.adapter.TopicDiscussCommitImagesAdapter.ViewHolder holder, final int position) {
        // Q-version devices go through a local decode of the file; older ones pass the path string
        // straight to Glide.
        if (VersionJudgeUtils.isQversion()){//新版
            String imgUrl = discussCommitImageList.get(position);
            Loger.i("imgUrl", "imgUrl--Q--" +imgUrl);
            // The downloaded placeholder file is used only when the theme names a placeholder
            // image and the file is on disk; otherwise the bundled holder_big_11 is used.
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)&&
                    new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
                drawable11=new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
            }else {
                drawable11 =context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // This exact marker string stands for the "add picture" cell, so it gets no close icon
            // and shows the add-pictures drawable.
            if (imgUrl.equals("show_add_new_image_btn")){//显示添加按钮
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.topic_discuss_cotent_add_pics)
                        .centerCrop()
                        .placeholder(drawable11)
                        .into(holder.imgTopicDicussImage);
                // A themeGray of 1 puts a gray color filter on the cell.
                if ( themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.imgTopicDicussImage);
                }
            }else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);

                // createImageView reads only the first value of the map, so a one-entry map
                // carries the path under the "JPG" key.
                HashMap<String, Object> imagePath = new HashMap<>();//某张图片地址
                imagePath.put("JPG", imgUrl);
                // Null when the file cannot be decoded; that case has already shown a toast.
                Bitmap bitmap_subscribe = createImageView(imagePath);

                // The target writes the loaded drawable straight into the ImageView; a failed load
                // keeps the placeholder through the base class.
                Glide.with(context)
                        .load(bitmap_subscribe)
                        .centerCrop()
                        .placeholder(drawable11)
                        .into(new ViewTarget<ImageView, Drawable>(holder.imgTopicDicussImage) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.imgTopicDicussImage.setImageDrawable(resource);
                            }
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
                if ( themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.imgTopicDicussImage);
                }
            }
        }else {
            String imgUrl = discussCommitImageList.get(position);
            Loger.i("imgUrl", "imgUrl----" +imgUrl);
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)&&
                    new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
                drawable11=new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
            }else {
                drawable11 =context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (imgUrl.equals("show_add_new_image_btn")){//显示添加按钮
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.topic_discuss_cotent_add_pics)
                        .centerCrop()
                        .placeholder(drawable11)
                        .into(holder.imgTopicDicussImage);
                if ( themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.imgTopicDicussImage);
                }
            }else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // Glide resolves the path string itself here, with no manual downsampling or EXIF
                // rotation.
                Glide.with(context)
                        .load(imgUrl)
                        .centerCrop()
                        .placeholder(drawable11)
                        .into(new ViewTarget<ImageView, Drawable>(holder.imgTopicDicussImage) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.imgTopicDicussImage.setImageDrawable(resource);
                            }
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
                if ( themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.imgTopicDicussImage);
                }
            }

        }
        // The position is captured at bind time, so the reported index matches the list only until
        // the list changes and the row is rebound.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicDiscussDeleteOnClickListener.onDiscussDelete(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener may be null, in which case taps on the cell do nothing.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Turns the first path in imageMap into a downsampled Bitmap rotated upright from its EXIF
     * orientation. It returns null for a null or empty map, or when the file cannot be decoded.
     */
    private Bitmap createImageView(final HashMap<String, Object> imageMap) {
        if (imageMap != null && imageMap.size() > 0) {
            // 定义显示图片的图标
            Bitmap bitMap = null;
            // 使用 BitmapFactory工厂，把图片的路径转成 Bitmap对象
            // 使用工厂对象时，需要对图片进行优化，否则很容易OOM
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 divides each side by four, so a 4000x3000 photo decodes to
            // 1000x750, one sixteenth of the pixels.
            options.inSampleSize = 4;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // 取出Map集合中的第一个对象
            Set<Map.Entry<String, Object>> set = imageMap.entrySet();// 把Map对象转换成Set集合
            if (set != null) {
                // 通过Iterator取出数据
                Iterator<Map.Entry<String, Object>> iterator = set.iterator();
                // Only one entry is read; with more than one, HashMap order decides which path is
                // used.
                if (iterator.hasNext()) {
                    Map.Entry me = iterator.next();// 定义 Map对象，取出一个元素
                    System.out.println((String) me.getKey() + ":" + me.getValue() + ":" + me.hashCode());
                    // 获取图片的类型
                    String picturePath = (String) me.getKey();
                    Object obj = me.getValue();
                    // The key is overwritten at once; the path is the entry's value, and a
                    // non-String value fails this cast.
                    picturePath = (String) obj;
                    Loger.i("log", "picturePath===" + picturePath);
                    bitMap = BitmapFactory.decodeFile(picturePath,
                            options);// 将图片的路径转成Bitmap对象
                    // An unreadable or non-image path yields null from decodeFile; the user is
                    // told by toast and nothing is rotated.
                    if (bitMap == null) {
                        ToastUtils.show(context.getResources().getString(R.string.login_updateinfo_imgerror));
                        return null;
                    }
                    int digree = 0;
                    ExifInterface exif = null;
                    // Failing to read EXIF data is not fatal: exif stays null and the image is
                    // returned unrotated.
                    try {
                        exif = new ExifInterface(picturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        exif = null;
                    }
                    if (exif != null) {
                        // 读取图片中相机方向信息
                        int ori = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        // Only the three plain rotations are handled; mirrored, undefined or
                        // missing orientations all leave the degree at 0.
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                digree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                digree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                digree = 270;
                                break;
                            default:
                                digree = 0;
                                break;
                        }
                    }

                    // Rotating by 90 or 270 swaps the sides, so a 1000x750 decode comes back as
                    // 750x1000; the final true turns on filtering while resampling.
                    if (digree != 0) {
                        // 旋转图片
                        Matrix m = new Matrix();
                        m.postRotate(digree);
                        bitMap = Bitmap.createBitmap(bitMap, 0, 0,
                                bitMap.getWidth(), bitMap.getHeight(), m, true);
                    }
                    return bitMap;// 返回Bitmap对象
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, the add-button marker included, so the marker takes up a cell of its
        // own.
        return discussCommitImageList.size();
    }

    /**
     * Holds the two views of one cell; ButterKnife.bind fills them through the binding class for
     * this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Replaces the listener given to the constructor; null turns item taps off because the
        // bind step checks for it.
        this.mOnItemClickListener = listener;
    }

    /**
     * Gets the adapter position of a tapped cell.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Gets the adapter position whose close icon was tapped; the adapter does not remove the entry
     * itself.
     */
    public interface TopicDiscussDeleteOnClickListener {
        void onDiscussDelete(int position);
    }
}
