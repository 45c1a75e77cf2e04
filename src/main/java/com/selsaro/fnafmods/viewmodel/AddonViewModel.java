/*
 * Reads an addon list from a JSON asset with Gson, keeps it, and posts it through one live-data
 * holder. It also remembers a single chosen addon. Liked addons come from matching saved database
 * rows against the kept list by file name; each match is flagged and posted on a second holder.
 * Values are sent with postValue, so observers receive them on the main thread.
 */
package com.selsaro.fnafmods.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsaro.fnafmods.app.MyCustomApp;
import com.selsaro.fnafmods.core.AddonDatabase;
import com.selsaro.fnafmods.core.AddonDatabaseModel;
import com.selsaro.fnafmods.main.Addon;
import com.selsaro.fnafmods.main.SingleLiveData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddonViewModel extends ViewModel {

    private MutableLiveData<List<Addon>> liveDataAllAddonListCallback = new SingleLiveData<>();
    private MutableLiveData<List<Addon>> liveDataLikedAddonsCallback = new SingleLiveData<>();
    private Addon addon = null;
    /**
     * The database is taken from the application singleton when the view model is created.
     */
    private AddonDatabase addonDatabase = MyCustomApp.getInstance().getDatabase();
    private List<Addon> allAddonList = null;


    public void initDataFromAssets(Context context) {
        // If the asset cannot be read this is null, Gson then returns null, and null is posted.
        String jsonFileString = parse(context);
        Gson gson = new Gson();
        // The anonymous subclass keeps the generic List<Addon> type, so Gson builds Addon
        // elements.
        Type addonListType = new TypeToken<List<Addon>>() {
        }.getType();

        List<Addon> addonList = gson.fromJson(jsonFileString, addonListType);
        // The loaded list is kept so that loadLikedAddons can match database rows against it.
        allAddonList = addonList;
        liveDataAllAddonListCallback.postValue(addonList);
    }

    public MutableLiveData<List<Addon>> getLiveDataAllAddonListCallback() {
        return liveDataAllAddonListCallback;
    }

    public MutableLiveData<List<Addon>> getLiveDataLikedAddonsCallback() {
        return liveDataLikedAddonsCallback;
    }

    private String parse(Context context) {
        try {
            InputStream is = context.getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");

        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public Addon getAddon() {
        return addon;
    }

    public void chooseAddon(Addon addon) {
        this.addon = addon;
    }

    /**
     * Marks and collects every loaded addon whose file name matches a saved row, ignoring case. It
     * requires initDataFromAssets to have run first, because allAddonList is null until then.
     */
    public void loadLikedAddons() {
        List<AddonDatabaseModel> addonDatabaseModelList = addonDatabase.addonWorkDao().getAllAddons();
        List<Addon> addonList = new ArrayList<>();

        for (AddonDatabaseModel addonDatabaseModel : addonDatabaseModelList){
            // Every row scans the whole list, so the work is rows times addons. Result order
            // follows the rows. Two rows with the same file add the same addon twice.
            for (int i =0; i < allAddonList.size(); i++){
                if (allAddonList.get(i).getFile().equalsIgnoreCase(addonDatabaseModel.getFile())){
                    // This changes the same objects held in allAddonList and already posted.
                    // Nothing here ever clears the flag.
                    allAddonList.get(i).setLiked(true);
                    addonList.add(allAddonList.get(i));
                }
            }
        }

        liveDataLikedAddonsCallback.postValue(addonList);

    }
}
