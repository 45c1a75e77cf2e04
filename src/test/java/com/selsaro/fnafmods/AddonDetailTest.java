/*
 * Robolectric tests of the addon detail screen, which opens when an image in a row of the main
 * list is tapped. Each test builds AppActivity and opens one row through openDetailOfRow. It then
 * checks the detail texts, the install button and the copy written under Addons in external
 * storage. It also checks the intent started after the copy: the game's Play Store page when the
 * game package is absent, and a minecraft import link when it is installed. Permission grants and
 * the fake game install go through Robolectric shadows before the click that needs them.
 */
package com.selsaro.fnafmods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsaro.fnafmods.main.AddonInitFragment;
import com.selsaro.fnafmods.main.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AddonDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MainScreenTest.row idles the main looper so the list has laid out its rows. The second idle
     * lets the work started by the click finish before the caller looks for detail views.
     */
    private AppActivity openDetailOfRow(int position) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        MainScreenTest.row(activity, R.id.addonListRV, position).findViewById(R.id.boxItemIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls for about five seconds (50 rounds of 100 ms), idling the main looper each round so
     * work posted back to it can run and start an activity. Null means nothing was started in that
     * time.
     */
    private Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Registers com.mojang.minecraftpe with the shadow package manager so the app sees the game as
     * installed.
     */
    private void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    @Test
    public void rowOpensTheDetailOverTheListAndBackCloses() {
        AppActivity activity = openDetailOfRow(1);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.cont) instanceof AddonInitFragment);
        assertEquals("Bunny", ((TextView) activity.findViewById(R.id.addonTitle)).getText().toString());
        assertEquals("A purple animatronic bunny with a guitar.", ((TextView) activity.findViewById(R.id.addonDesc)).getText().toString());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.addonSlider)).getAdapter().getCount());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the container holds no fragment and the detail views are gone from the
        // hierarchy.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.cont));
        assertNull(activity.findViewById(R.id.addonTitle));
    }

    @Test
    public void installCopiesTheAddonAndOpensTheGameOrItsStorePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity activity = openDetailOfRow(0);
        Button install = activity.findViewById(R.id.initAddonButton);
        assertTrue(install.isEnabled());

        install.performClick();
        // Without the game, the click leads to the game's Play Store page, and the button then
        // reads installed_text.
        Intent store = nextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe", store.getDataString());
        assertEquals(app.getString(R.string.installed_text), install.getText().toString());

        // The copy's bytes must equal the bundled asset mods/bear.mcaddon, so row 0 maps to
        // bear.mcaddon.
        File copy = new File(Environment.getExternalStorageDirectory(), "Addons/bear.mcaddon");
        try (InputStream asset = app.getAssets().open("mods/bear.mcaddon")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        // Once the game is installed, a second click opens an ACTION_VIEW minecraft import link
        // carrying the copy's absolute path.
        installGame();
        install.performClick();
        Intent open = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("minecraft://?=import=" + copy.getAbsolutePath(), open.getDataString());
    }

    @Test
    public void failedCopyOpensNothingAndLeavesInstallReady() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installGame();
        // A file where the Addons folder belongs, so the copy cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Addons").createNewFile());
        Button install = openDetailOfRow(0).findViewById(R.id.initAddonButton);

        install.performClick();
        // A failed write starts no activity within the polling window and leaves the button
        // enabled with install_text.
        assertNull(nextStartedActivity());
        assertTrue(install.isEnabled());
        assertEquals(app.getString(R.string.install_text), install.getText().toString());
    }

    @Test
    public void leavingDuringTheCopyStillSavesItAndOpensNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity activity = openDetailOfRow(3);

        activity.findViewById(R.id.initAddonButton).performClick();
        // Back is pressed right after the click, before the looper is idled. The file must still
        // be written, yet no activity may start.
        activity.onBackPressed();
        assertNull(nextStartedActivity());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Addons/fox.mcaddon").exists());
    }

    @Test
    public void refusedPermissionKeepsInstallDisabledAndToasts() {
        AppActivity activity = openDetailOfRow(2);
        Button install = activity.findViewById(R.id.initAddonButton);
        // Without WRITE_EXTERNAL_STORAGE granted, opening the screen asks for it and the button
        // stays disabled.
        assertFalse(install.isEnabled());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Feeding a denial back through the activity keeps the button disabled and shows
        // enable_permission as a toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(install.isEnabled());
        assertEquals(app.getString(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
    }
}
