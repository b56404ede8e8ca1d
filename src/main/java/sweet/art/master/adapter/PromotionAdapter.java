/*
 * Pages through the promotions from the online config, one PromotionFragment per entry. The
 * fragments are built once in the constructor, each with its index and promotion. After that,
 * getItem hands back those same instances, and later config changes are not picked up.
 */
package sweet.art.master.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sweet.art.master.fragments.PromotionFragment;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.PromotionObject;

public class PromotionAdapter extends FragmentPagerAdapter {

    public List<PromotionFragment> list = new ArrayList<>();

    public PromotionAdapter(FragmentManager fm) {
        super(fm);

        // The config is read only at construction; an empty promotion list gives a pager with zero
        // pages.
        ArrayList<PromotionObject> listPromotion = SingletonHelper.getInstance().getOnlineConfig().getListPromotion();

        for (int i = 0; i < listPromotion.size(); i++) {
            PromotionFragment fragment = new PromotionFragment();
            fragment.pos = i;
            fragment.promotionObject = listPromotion.get(i);
            list.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
