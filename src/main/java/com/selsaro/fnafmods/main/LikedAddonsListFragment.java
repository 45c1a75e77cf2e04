/*
 * Shows the liked addons from the shared AddonViewModel in a RecyclerView, opens the install
 * screen for a tapped one, and unlikes on the like button. onViewCreated calls loadLikedAddons and
 * observes the liked-addons LiveData, and each delivered list replaces the adapter contents.
 * Unliking deletes the database row keyed by the file name and then reloads, so the observer
 * redraws the list without that addon.
 */
package com.selsaro.fnafmods.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaro.fnafmods.R;
import com.selsaro.fnafmods.adapt.AddonsRecyclerAdapter;
import com.selsaro.fnafmods.app.MyCustomApp;
import com.selsaro.fnafmods.core.AddonDatabase;
import com.selsaro.fnafmods.core.AddonWorkDao;
import com.selsaro.fnafmods.viewmodel.AddonViewModel;

public class LikedAddonsListFragment extends Fragment implements AddonsRecyclerAdapter.OnAddonClickListener{

    private AddonViewModel addonViewModel = null;
    private AddonsRecyclerAdapter addonsRecyclerAdapter = null;
    private RecyclerView mainRV = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addonViewModel = new ViewModelProvider(getActivity()).get(AddonViewModel.class);
        // Created once per fragment instance, so it survives view recreation and is reattached in
        // onViewCreated.
        addonsRecyclerAdapter = new AddonsRecyclerAdapter(this,requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liked_addons_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainRV = view.findViewById(R.id.likeRV);
        mainRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mainRV.setAdapter(addonsRecyclerAdapter);
        addonViewModel.loadLikedAddons();
        mainRV.setHasFixedSize(true);
        // Bound to the view lifecycle; null lists are ignored.
        addonViewModel.getLiveDataLikedAddonsCallback().observe(getViewLifecycleOwner(), list -> {
            if(list != null){
                // Cleared first so that each delivered list fully replaces the rows shown.
                addonsRecyclerAdapter.clearAdapter();
                addonsRecyclerAdapter.initDataList(list);
            }
        });
    }

    @Override
    public void OnAddonClick(Addon addon, int position) {
        addonViewModel.chooseAddon(addon);
        // Replaces the content of R.id.like_cont and adds the change to the back stack, so Back
        // returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.like_cont,new AddonInitFragment()).addToBackStack("AddonInitFragment").commit();
    }

    @Override
    public void OnLikeClick(Addon addon, int position) {
        AddonDatabase db = MyCustomApp.getInstance().getDatabase();
        AddonWorkDao addonWorkDao = db.addonWorkDao();
        // No toggle here, since every shown addon is liked. The liked list is then reloaded, so
        // the unliked row leaves it.
        addon.setLiked(false);
        addonWorkDao.delete(db.addonWorkDao().findFile(addon.getFile()));
        // Redraws the row at once; the reload that follows drops it when the new LiveData value
        // arrives.
        addonsRecyclerAdapter.notifyItemChanged(position);
        addonViewModel.loadLikedAddons();
    }
}
