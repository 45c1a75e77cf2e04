/*
 * Shows the addon chosen in the activity-scoped AddonViewModel, with a localized title and
 * description and an image slider, and installs it on tap. A background thread runs saveAddon,
 * which copies the asset and records the target in outFile. updateData then reads that field
 * through getFilePath to build the Minecraft import link, or opens the store page if Minecraft is
 * not installed. Write-storage permission is requested as the view is built, and without it the
 * button stays disabled until onRequestPermissionsResult reports a grant.
 */
package com.selsaro.fnafmods.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selsaro.fnafmods.R;
import com.selsaro.fnafmods.adapt.AddonImageAdapter;
import com.selsaro.fnafmods.app.MyCustomApp;
import com.selsaro.fnafmods.viewmodel.AddonViewModel;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class AddonInitFragment extends Fragment {

    private Button initAddonButton = null;
    private AddonViewModel addonViewModel = null;

    /**
     * Set by saveAddon to the destination file and null until the first copy attempt.
     */
    private File outFile = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the addon a list fragment stored with chooseAddon is the one
        // read here.
        addonViewModel = new ViewModelProvider(getActivity()).get(AddonViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addon_init,container,false);
        SliderView sliderView = view.findViewById(R.id.addonSlider);
        TextView titleText = view.findViewById(R.id.addonTitle);
        TextView descText = view.findViewById(R.id.addonDesc);

        // Any language code other than "ru", in any letter case, falls back to the default title
        // and description.
        if(MyCustomApp.getLangType(getContext()).equalsIgnoreCase("ru")){
            titleText.setText(addonViewModel.getAddon().getTitleRu());
            descText.setText(addonViewModel.getAddon().getDescRu());
        }else{
            titleText.setText(addonViewModel.getAddon().getTitleDef());
            descText.setText(addonViewModel.getAddon().getDescDef());
        }

        AddonImageAdapter adapter = new AddonImageAdapter(getContext(),addonViewModel.getAddon());
        sliderView.setSliderAdapter(adapter);

        initAddonButton = view.findViewById(R.id.initAddonButton);
        // Without the grant the button starts disabled; onRequestPermissionsResult enables it when
        // the user allows.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION);
            initAddonButton.setEnabled(false);
        }else{
            initAddonButton.setEnabled(true);
        }

        initAddonButton.setOnClickListener(v->{
            // Disabled at once so a second tap cannot start a parallel copy while this one runs.
            initAddonButton.setEnabled(false);
            // Taken now, while attached: the user may leave this screen during the sleep or copy.
            Activity activity = requireActivity();
            // The copy is file I/O, so it runs off the main thread; each view change goes back
            // through runOnUiThread.
            new Thread(() -> {
                try {
                    // If the one-second wait is interrupted, the label change to the downloading
                    // text is skipped, but the copy still goes ahead.
                    TimeUnit.SECONDS.sleep(1);
                    activity.runOnUiThread(()-> initAddonButton.setText(R.string.downloading_text));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(()-> initAddonButton.setText(R.string.install_text));
                // Called only once saveAddon has fully written the file, so Minecraft is asked to
                // import a complete copy. A failed copy leaves the button ready for another try.
                if (saveAddon(activity, addonViewModel.getAddon().getFile()))
                    updateData(activity);
                else
                    activity.runOnUiThread(()-> initAddonButton.setEnabled(true));

            }).start();
        });

        return view;
    }

    /**
     * Called from the worker thread, so all view work and activity starts are posted to the UI
     * thread.
     */
    private void updateData(Activity activity) {
        activity.runOnUiThread(()->{
            // Nothing is shown or opened if the user left this screen while the copy ran.
            if (!isAdded())
                return;
            initAddonButton.setEnabled(true);
            initAddonButton.setText(R.string.installed_text);
            if(isAppInstalled(getContext(),"com.mojang.minecraftpe")){
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getFilePath() reads outFile, the copy that saveAddon has just written.
                openIntent.setData(Uri.parse("minecraft://?=import="+getFilePath()));
                startActivity(openIntent);

            }else{
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                startActivity(openIntent);
            }
        });
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
     */
    public boolean isAppInstalled(@NonNull Context context, String pkg) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Request code that onRequestPermissionsResult matches to tell this request apart from others.
     */
    private final int REQUEST_PERMISSION = 827;

    // Copies the bundled addon from assets into the external "Addons" folder. Returns false if
    // the copy failed.
    public boolean saveAddon(Context context,String filename) {
        // Target is <external storage>/Addons/<filename>. The folder is created if missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Addons";
        File dir = new File(path);
        OutputStream os = null;
        AssetManager am = context.getAssets();
        try {
            // If the folder still does not exist afterwards, the FileOutputStream constructor
            // throws and the catch below returns false.
            if (!dir.exists())
                dir.mkdirs();

            // try-with-resources closes the asset stream whether the copy succeeds or throws.
            try (InputStream is = am.open("mods/" + filename)) {
                // outFile is assigned before the output opens, so getFilePath returns this copy's
                // path.
                outFile = new File(path, filename);
                os = new FileOutputStream(outFile);
                // Copies in 1 KB chunks and writes only the count actually read; for example, a
                // 2500-byte asset is written as 1024, 1024 and 452 bytes, and read returns -1 at
                // the end.
                byte[] buffer = new byte[1024];
                int length;
                try {
                    while ((length = is.read(buffer)) != -1)
                        os.write(buffer, 0, length);
                } finally {
                    // Closed in finally so the file handle is released even when a read or write
                    // fails mid-copy.
                    os.close();
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing asset or no permission, is logged, and a partly
            // written copy is removed. The caller then skips updateData().
            Log.e("tag", "Addon copy failed", e);
            // os is non-null only once the output file was opened, so a delete is tried only when
            // a file may exist.
            if (os != null)
                outFile.delete();
            return false;
        }
    }

    /**
     * Throws NullPointerException if no copy has been attempted, since outFile starts null.
     */
    public String getFilePath() {
        return outFile.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Only the first entry is checked because a single permission was requested; empty
                // result arrays, as for a cancelled request, go to the toast branch.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAddonButton.setEnabled(true);
                } else {
                    // On denial the button stays disabled, and a long toast asks the user to
                    // enable the permission.
                    Toast.makeText(getContext(), getResources().getString(R.string.enable_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
