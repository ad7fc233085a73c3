package com.galmerel.app.Controllers.Dashboard.Drawer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galmerel.app.model.json.banner.Banner;

import java.util.ArrayList;

/**
 * The drawer's banner pages: a video banner plays in a VideoPromotionFragment, any other shows its
 * image in a PromotionImageFragment.
 */
public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Banner> banners;

    public DashboardPagerAdapter(FragmentManager fm, ArrayList<Banner> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        Banner banner = banners.get(position);
        if ("Max Video".equals(banner.getContentType())) {
            return VideoPromotionFragment.newInstance(banner, position);
        }
        return PromotionImageFragment.newInstance(banner, position);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }
}
