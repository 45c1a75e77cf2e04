/*
 * Lists all addons in a RecyclerView fed by the activity-scoped AddonViewModel, opens the install
 * screen for a tapped addon, and toggles its liked state. onViewCreated asks the view model to
 * load the asset data and then observes the all-addons LiveData, which pushes each non-null list
 * into the adapter. Tapping a row stores the addon in the shared view model before
 * AddonInitFragment is shown, because that fragment reads it from there. Likes are kept as
 * database rows keyed by the addon's file name.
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
import com.selsaro.fnafmods.core.AddonDatabaseModel;
import com.selsaro.fnafmods.core.AddonWorkDao;
import com.selsaro.fnafmods.viewmodel.AddonViewModel;

public class AddonListFragmentListener extends Fragment implements AddonsRecyclerAdapter.OnAddonClickListener{

    private AddonViewModel addonViewModel = null;
    private AddonsRecyclerAdapter addonsRecyclerAdapter = null;
    private RecyclerView mainRV = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addonViewModel = new ViewModelProvider(getActivity()).get(AddonViewModel.class);
        // Created once per fragment instance, so it outlives recreated views and is reattached in
        // onViewCreated.
        addonsRecyclerAdapter = new AddonsRecyclerAdapter(this,requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addon_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainRV = view.findViewById(R.id.addonListRV);
        mainRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mainRV.setAdapter(addonsRecyclerAdapter);
        // Loading is requested before observing; LiveData still hands the current value to the
        // observer when it attaches.
        addonViewModel.initDataFromAssets(getContext());
        mainRV.setHasFixedSize(true);
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        addonViewModel.getLiveDataAllAddonListCallback().observe(getViewLifecycleOwner(), list -> {
            if(list != null){
                addonsRecyclerAdapter.initDataList(list);
            }
        });
    }


    @Override
    public void OnAddonClick(Addon addon, int position) {
        // Must run before the transaction, because AddonInitFragment reads the chosen addon while
        // it builds its view.
        addonViewModel.chooseAddon(addon);
        // Replaces the content of R.id.cont and adds the change to the back stack, so Back returns
        // to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.cont,new AddonInitFragment()).addToBackStack("AddonInitFragment").commit();
    }

    @Override
    public void OnLikeClick(Addon addon, int position) {
        AddonDatabase db = MyCustomApp.getInstance().getDatabase();
        AddonWorkDao addonWorkDao = db.addonWorkDao();
        // Flips the in-memory flag and mirrors it in the database: unliking deletes the row found
        // by file name, and liking inserts a new row marked true. After either change only this
        // row is redrawn.
        if(addon.isLiked()){
            addon.setLiked(false);
            addonWorkDao.delete(db.addonWorkDao().findFile(addon.getFile()));
        }else{
            addon.setLiked(true);
            addonWorkDao.add(new AddonDatabaseModel(addon.getFile(),true));
        }
        addonsRecyclerAdapter.notifyItemChanged(position);

    }
}
