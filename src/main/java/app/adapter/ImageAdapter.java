/*
 * Shows image strings at one fixed size; tapping an image opens a full-screen preview of the whole
 * list, starting at that image. The constructor converts the requested width and height once
 * through DensityUtils.dip2px. onBindViewHolder applies that size as layout params, loads the
 * image with Glide and ImageTransformation, and attaches the preview click listener.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.news.common.base.utils.DensityUtils;
import app.news.main.widget.ImageTransformation;

import cc.shinichi.library.ImagePreview;

import com.veldato.bijie.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public List<String> mList;
    public Context mContext;
    public int imageWidth;
    public int imageHeight;

    /**
     * w and h arrive in dp and are stored in pixels, so every bind reuses the converted values.
     */
    public ImageAdapter(Context context, List<String> list,int w,int h) {
        mList = list;
        mContext = context;
        imageWidth = DensityUtils.dip2px(mContext,w);
        imageHeight = DensityUtils.dip2px(mContext,h);
    }
    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建View对象
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {

        String imageStr = mList.get(position);
        // Fresh layout params are made on every bind, so each item gets the same width and height
        // whatever the image's own size.
        ConstraintLayout.LayoutParams pm = new ConstraintLayout.LayoutParams(imageWidth,imageHeight);
        holder.imageView.setLayoutParams(pm);
        RequestBuilder requestBuilder = Glide.with(mContext).load(imageStr);
        requestBuilder.transform(new ImageTransformation(mContext));
        requestBuilder.into(holder.imageView);
        // The preview receives the full list and this position as its index, so it opens on the
        // tapped image and can move through the rest.
        holder.itemView.setOnClickListener(v ->{

            //点击事件
            ImagePreview imagePreview = ImagePreview.getInstance();
            imagePreview.setContext(mContext);
            imagePreview.setIndex(position);
            imagePreview.setImageList(mList);
            imagePreview.start();
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never reached.
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{


        public ImageView imageView;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image);
        }
    }
}
