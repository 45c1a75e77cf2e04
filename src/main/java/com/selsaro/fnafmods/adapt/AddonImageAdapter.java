/*
 * Feeds an image slider one page per image of an Addon, decoding each file from the app's assets
 * under "mods/" when the page is bound. The image list is taken from the addon once in the
 * constructor, and getCount reports its size.
 */
package com.selsaro.fnafmods.adapt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsaro.fnafmods.R;
import com.selsaro.fnafmods.main.Addon;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AddonImageAdapter extends SliderViewAdapter<AddonImageAdapter.SliderAdapterVH> {

    private Context context;
    private List<Addon.ImageModel> mSliderItems;


    public AddonImageAdapter(Context context, Addon addon) {
        this.context = context;
        mSliderItems = addon.getImages();
    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflates the page layout without a parent view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // The stream is closed by try-with-resources; on an IOException the trace is printed and
        // the view keeps whatever drawable it already had.
        try (InputStream is = context.getAssets().open("mods/" + mSliderItems.get(position).getImage())) {
            viewHolder.image.setImageDrawable(Drawable.createFromStream(is, null));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView image;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.inner_item_ImageView);
        }
    }
}
