/*
 * Binds a fixed set of 30 numbered background drawables to RecyclerView rows, each an ImageView
 * loaded through Glide. Drawables are found by name, img_1 to img_30, through getIdentifier rather
 * than R fields. The static backGroundImage array serves as the position-to-number table.
 */
package com.ZalriTix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ZalriTix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Adapter that shows the background images.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView wallpaperItems;

        public ViewHolder(View itemView) {

            super(itemView);
            wallpaperItems = (ImageView) itemView.findViewById(R.id.recycleImage);
        }
    }

    int i;

    /**
     * Static and sized 30, so all adapter instances share it and getItemCount is always 30. It
     * holds zeros until the first bind fills it.
     */
    public static int[] backGroundImage=new int[30];

    Context context;

    public ImageAdapter(Context context, RecyclerView mRecyclerView) {

        this.context=context;
    }


    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_design, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);


        return viewHolder;


    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Refills the table with 1 to 30 on every bind, so position p maps to number p+1. Position
        // 0 loads drawable/img_1 and position 29 loads drawable/img_30.
        for(i=0;i<backGroundImage.length;i++){

            backGroundImage[i] = i + 1;
            String s = "drawable/img_" + backGroundImage[i];
            context.getResources().getIdentifier(s, null, context.getPackageName());
        }
        String s = "drawable/img_"+backGroundImage[position];
        // getIdentifier returns 0 when no drawable has that name.
        int resID = context.getResources().getIdentifier(s, null, context.getPackageName());

        Glide.with(context)
                .load(resID)
                .placeholder(R.drawable.loading_image)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.wallpaperItems);

    }

    @Override
    public int getItemCount() {
        return backGroundImage.length;
    }

}
