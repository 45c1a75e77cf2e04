/*
 * Hosts a ViewPager filled by AppVPAdapter and two tab layouts, skuLinear and likeLinear, that
 * move it to page 0 and page 1. Swipes and tab taps both update the two tab icons. Reaching any
 * page other than 0 also asks AddonViewModel to reload liked addons. The view model is created
 * here with this activity as owner, so fragments that request it from their activity get the same
 * instance.
 */
package com.selsaro.fnafmods.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.selsaro.fnafmods.R;
import com.selsaro.fnafmods.adapt.AppVPAdapter;
import com.selsaro.fnafmods.viewmodel.AddonViewModel;

public class AppActivity extends AppCompatActivity {

    private AddonViewModel addonViewModel = null;
    private LinearLayout boxLinearLayout = null;
    private LinearLayout likeLinearLayout = null;
    private ViewPager pager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        addonViewModel = new ViewModelProvider(this).get(AddonViewModel.class);

        initViews();
    }

    private void initViews() {
        boxLinearLayout = findViewById(R.id.skuLinear);
        likeLinearLayout = findViewById(R.id.likeLinear);
        pager = findViewById(R.id.appContainerPager);
        AppVPAdapter appVPAdapter = new AppVPAdapter(getSupportFragmentManager());
        pager.setCurrentItem(0);
        pager.setAdapter(appVPAdapter);
        initListeners();
    }

    private void initListeners() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 counts as the like page, and its liked list is reloaded
                // each time it becomes current, so likes changed on the other page show up.
                if(position == 0){
                    skuClick();
                }else{
                    addonViewModel.loadLikedAddons();
                    likeClick();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        boxLinearLayout.setOnClickListener(view -> {
            // setCurrentItem fires onPageSelected only when the page changes, so this direct call
            // also covers a tap on the tab that is already current.
            pager.setCurrentItem(0);
            skuClick();
        });
        likeLinearLayout.setOnClickListener(view -> {
            pager.setCurrentItem(1);
            likeClick();
        });
    }

    /**
     * Swaps both tab icons to the state where the like tab is active.
     */
    private void likeClick() {
        ((ImageView)findViewById(R.id.skuImage)).setImageDrawable(getResources().getDrawable(R.drawable.squ_gr_image));
        ((ImageView)findViewById(R.id.likeImage)).setImageDrawable(getResources().getDrawable(R.drawable.like_pin_image));
    }

    /**
     * Swaps both tab icons to the state where the sku tab is active.
     */
    private void skuClick() {
        ((ImageView)findViewById(R.id.skuImage)).setImageDrawable(getResources().getDrawable(R.drawable.squ_image));
        ((ImageView)findViewById(R.id.likeImage)).setImageDrawable(getResources().getDrawable(R.drawable.like_gr_image));
    }
}
