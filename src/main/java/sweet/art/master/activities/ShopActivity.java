/*
 * Hosts the shop as a four-page ViewPager of sticker, pattern, frame and filter fragments, linked
 * both ways to a TabLayout, with the toolbar title following the current page. A static reference
 * keeps one live instance, and each new shop finishes the one before it. An intent extra can open
 * a chosen page directly. In that case the tabs are hidden and swiping is blocked, so the user
 * stays on that page. The options menu opens the materials screen.
 */
package sweet.art.master.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sweet.art.master.R;
import sweet.art.master.fragments.FilterShopFragment;
import sweet.art.master.fragments.FrameShopFragment;
import sweet.art.master.fragments.PatternShopFragment;
import sweet.art.master.fragments.StickerShopFragment;

public class ShopActivity extends BaseActivity {

    /**
     * Page indexes shared by the adapter and the title switch. PAGE_SIZE is the page count, so
     * indexes 0 to 3 are the valid pages.
     */
    public static final int PAGE_STICKER = 0;
    public static final int PAGE_PATTERN = 1;
    public static final int PAGE_FRAME = 2;
    public static final int PAGE_FILTER = 3;
    public static final int PAGE_SIZE = 4;
    /**
     * Intent extra key for the page to open. A missing or negative value means page 0 with tabs
     * shown.
     */
    public static final String FOCUS_PAGE = "FOCUS_PAGE";

    /**
     * Only one shop instance is kept. A new one finishes the previous instance, and the reference
     * is cleared if finish throws or when the shop is destroyed.
     */
    public static ShopActivity singleton = null;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing the previous instance leaves only the newest shop. If finish throws, the stale
        // reference is dropped. Either way the field then points to this instance.
        if(singleton != null) {
            try {
                singleton.finish();
            } catch (Exception ex) {
                singleton = null;
            }
        }
        singleton = this;

        setContentView(R.layout.activity_shop);
        // toolbar, used on the next line, is inherited from BaseActivity. init runs after the
        // layout has been set.
        this.init();

        toolbar.setTitle("Sticker");

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Extends the tab layout's page listener, so the super call keeps the tab indicator
        // following the pager while the title changes per page. Any index outside 0 to 3 sets the
        // title "Nothing".
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout){
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case PAGE_STICKER:
                        toolbar.setTitle("Sticker");
                        break;
                    case PAGE_PATTERN:
                        toolbar.setTitle("Pattern");
                        break;
                    case PAGE_FRAME:
                        toolbar.setTitle("Frame");
                        break;
                    case PAGE_FILTER:
                        toolbar.setTitle("Filter");
                        break;
                    default:
                        toolbar.setTitle("Nothing");
                        break;
                }
                super.onPageSelected(position);
            }
        });
        // Tab taps move the pager. With the page listener above, tabs and pages stay in step in
        // both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // FOCUS_PAGE = 2 opens the frame page, with the tabs gone and every touch on the pager
        // consumed. With no extra the value is -1, which becomes page 0 with the tabs usable.
        int focusPage = getIntent().getIntExtra(FOCUS_PAGE, -1);
        if(focusPage < 0){
            focusPage = 0;
        } else {
            tabLayout.setVisibility(View.GONE);

            //lock handle slide page
            mViewPager.setOnTouchListener((view, motionEvent) -> true);
        }
        mViewPager.setCurrentItem(focusPage);
    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still points to this instance. A newer shop's onCreate
        // runs before the old one is destroyed, so the newer reference survives.
        if (singleton == this) {
            singleton = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_my_materials) {
            Intent intent = new Intent(this, MaterialsActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a new fragment for each position. Any position past 3 would get a placeholder
     * labelled position + 1, but getCount limits the pager to four pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case PAGE_STICKER:
                    return StickerShopFragment.newInstance();
                case PAGE_PATTERN:
                    return PatternShopFragment.newInstance();
                case PAGE_FRAME:
                    return FrameShopFragment.newInstance();
                case PAGE_FILTER:
                    return FilterShopFragment.newInstance();
                default:
                    return PlaceholderFragment.newInstance(position + 1);
            }
        }

        @Override
        public int getCount() {
            return PAGE_SIZE;
        }
    }

    /**
     * Shows the section number from its arguments in the fragment_shop layout. The number travels
     * in arguments because the framework rebuilds fragments through the empty public constructor.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_shop, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
}
