/*
 * Robolectric tests of AppActivity's main screen. They cover the two tabs that switch the
 * ViewPager and swap their icons, and the catalogue of four addons in default and Russian texts.
 * They also cover the heart, which adds or removes a row in the Room addons table and in the liked
 * list. JUnit builds a fresh activity for each test through the field initializer. The static
 * helpers here are shared with AddonDetailTest.
 */
package com.selsaro.fnafmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selsaro.fnafmods.app.MyCustomApp;
import com.selsaro.fnafmods.core.AddonWorkDao;
import com.selsaro.fnafmods.main.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The catalogue order the tests expect; index 1 is Bunny, whose file is bunny.mcaddon.
     */
    static final String[] TITLES = {"Bear", "Bunny", "Chick", "Fox"};

    /**
     * JUnit makes a new test instance per test, so each test starts with a freshly set-up
     * activity.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    /**
     * Gives the resource id the ImageView's current drawable was loaded from, so icons can be
     * compared with R.drawable ids.
     */
    static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Idles the main looper first so pending layout and data changes are applied. getChildAt
     * counts only attached children, so the position works only while that row is laid out.
     */
    static View row(AppActivity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.addonItemTitleTV)).getText().toString();
    }

    @Test
    public void tabsSwitchThePageAndSwapTheirIcons() {
        ViewPager pager = activity.findViewById(R.id.appContainerPager);

        // Tapping the liked tab selects page 1 and swaps both tab icons; tapping the catalogue tab
        // swaps them back.
        activity.findViewById(R.id.likeLinear).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.squ_gr_image, drawableOf(activity.findViewById(R.id.skuImage)));
        assertEquals(R.drawable.like_pin_image, drawableOf(activity.findViewById(R.id.likeImage)));

        activity.findViewById(R.id.skuLinear).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.squ_image, drawableOf(activity.findViewById(R.id.skuImage)));
        assertEquals(R.drawable.like_gr_image, drawableOf(activity.findViewById(R.id.likeImage)));
    }

    @Test
    public void catalogueListsEveryAddonWithItsDefaultTexts() {
        RecyclerView list = activity.findViewById(R.id.addonListRV);
        shadowOf(Looper.getMainLooper()).idle();
        // All four entries must be laid out as children at once, and each starts with the unliked
        // heart like_image.
        assertEquals(TITLES.length, list.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], title(list.getChildAt(i)));
            assertEquals(R.drawable.like_image, drawableOf(list.getChildAt(i).findViewById(R.id.likeItemImage)));
        }
        assertEquals("A yellow animatronic chick that loves pizza.",
                ((TextView) list.getChildAt(2).findViewById(R.id.addonItemDescTV)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ru")
    public void catalogueShowsRussianTextsUnderARussianConfiguration() {
        View chick = row(activity, R.id.addonListRV, 2);
        assertEquals("Цыплёнок", title(chick));
        assertEquals("Жёлтый аниматронный цыплёнок, который любит пиццу.",
                ((TextView) chick.findViewById(R.id.addonItemDescTV)).getText().toString());
    }

    @Test
    public void heartStoresAndDeletesTheLike() {
        AddonWorkDao dao = MyCustomApp.getInstance().getDatabase().addonWorkDao();

        // The first tap stores a row keyed by the file name and changes the heart to
        // like_pin_image. The second tap deletes the row, after which findFile gives null. The row
        // is looked up again after each tap because the list may rebind it.
        row(activity, R.id.addonListRV, 1).findViewById(R.id.likeItemImage).performClick();
        assertEquals("bunny.mcaddon", dao.findFile("bunny.mcaddon").getFile());
        assertEquals(1, dao.getAllAddons().size());
        assertEquals(R.drawable.like_pin_image, drawableOf(row(activity, R.id.addonListRV, 1).findViewById(R.id.likeItemImage)));

        row(activity, R.id.addonListRV, 1).findViewById(R.id.likeItemImage).performClick();
        assertNull(dao.findFile("bunny.mcaddon"));
        assertEquals(R.drawable.like_image, drawableOf(row(activity, R.id.addonListRV, 1).findViewById(R.id.likeItemImage)));
    }

    @Test
    public void likedPageListsTheLikedAddonsAndItsHeartUnlikes() {
        AddonWorkDao dao = MyCustomApp.getInstance().getDatabase().addonWorkDao();
        // Liking rows 0 and 3 stores bear and fox, which the liked page then lists as Bear
        // followed by Fox.
        row(activity, R.id.addonListRV, 0).findViewById(R.id.likeItemImage).performClick();
        row(activity, R.id.addonListRV, 3).findViewById(R.id.likeItemImage).performClick();

        activity.findViewById(R.id.likeLinear).performClick();
        RecyclerView liked = activity.findViewById(R.id.likeRV);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, liked.getChildCount());
        assertEquals("Bear", title(liked.getChildAt(0)));
        assertEquals("Fox", title(liked.getChildAt(1)));

        // Unliking from the liked page deletes fox.mcaddon from the table and shrinks that list to
        // one row.
        liked.getChildAt(1).findViewById(R.id.likeItemImage).performClick();
        assertNull(dao.findFile("fox.mcaddon"));
        assertEquals(1, dao.getAllAddons().size());
        assertEquals("Bear", title(row(activity, R.id.likeRV, 0)));
        assertEquals(1, liked.getChildCount());
    }
}
