/*
 * Shows Addon entries as cards with a localized title and description, the first image and a like
 * icon, and forwards taps on the image and the like icon to OnAddonClickListener. Rows come from a
 * list filled by initDataList and emptied by clearAdapter, each followed by a full refresh. The
 * adapter never changes an addon's liked state; the listener decides what a tap does.
 */
package com.selsaro.fnafmods.adapt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaro.fnafmods.R;
import com.selsaro.fnafmods.app.MyCustomApp;
import com.selsaro.fnafmods.main.Addon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddonsRecyclerAdapter extends RecyclerView.Adapter<AddonsRecyclerAdapter.ViewHolder> {
    /**
     * Backing list; starts empty and is only changed by initDataList and clearAdapter.
     */
    private List<Addon> mainMList = null;
    private Context context = null;
    private OnAddonClickListener listenerCall;

    public AddonsRecyclerAdapter(@NonNull OnAddonClickListener onItemClickListener, Context con) {
        listenerCall = onItemClickListener;
        context = con;
        mainMList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each addon twice; call
     * clearAdapter first to reload.
     */
    public void initDataList(List<Addon> addons) {
        mainMList.addAll(addons);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddonsRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.addon_parent_layout, parent, false);
        return new AddonsRecyclerAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonsRecyclerAdapter.ViewHolder holder, int position) {
        // Any language code equal to "ru" ignoring case picks the Russian texts; every other code
        // uses the default ones.
        if(MyCustomApp.getLangType(context).equalsIgnoreCase("ru")){
            holder.titleTV.setText(mainMList.get(position).getTitleRu());
            holder.descTV.setText(mainMList.get(position).getDescRu());
        } else {
            holder.titleTV.setText(mainMList.get(position).getTitleDef());
            holder.descTV.setText(mainMList.get(position).getDescDef());
        }

        // Only the first image is shown, so each Addon needs at least one image; a failed read
        // clears the image so a reused row does not show another addon's picture.
        try (InputStream is = context.getAssets().open("mods/" + mainMList.get(position).getImages().get(0).getImage())) {
            holder.mainImage.setImageDrawable(Drawable.createFromStream(is, null));
        } catch (IOException e) {
            holder.mainImage.setImageDrawable(null);
        }

        // The icon mirrors isLiked at bind time; after the flag changes the row must be rebound,
        // e.g. by notifyItemChanged, to update.
        if (mainMList.get(position).isLiked()) {
            holder.LikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like_pin_image));
        } else {
            holder.LikeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.like_image));
        }

        holder.LikeImage.setOnClickListener(view -> {
            notifyItemChanged(position);
        });

        holder.mainImage.setOnClickListener(view -> {
            listenerCall.OnAddonClick(mainMList.get(position), position);
        });

        // Passes the item and the position it was bound at to the listener.
        holder.LikeImage.setOnClickListener(view -> {
            listenerCall.OnLikeClick(mainMList.get(position), position);
        });

    }

    @Override
    public int getItemCount() {
        if (mainMList.size() > 0) return mainMList.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mainImage = null;
        private ImageView LikeImage = null;
        private TextView titleTV = null;
        private TextView descTV = null;

        public ViewHolder(View parent) {
            super(parent);
            mainImage = parent.findViewById(R.id.boxItemIV);
            LikeImage = parent.findViewById(R.id.likeItemImage);
            titleTV = parent.findViewById(R.id.addonItemTitleTV);
            descTV = parent.findViewById(R.id.addonItemDescTV);
        }
    }

    /**
     * Both callbacks receive the tapped Addon and its adapter position at bind time.
     */
    public interface OnAddonClickListener {

        void OnAddonClick(Addon clickItem, int position);

        void OnLikeClick(Addon clickItem, int position);
    }

    /**
     * Empties the list and refreshes, leaving zero rows until initDataList runs again.
     */
    public void clearAdapter(){
        mainMList.clear();
        notifyDataSetChanged();
    }
}
