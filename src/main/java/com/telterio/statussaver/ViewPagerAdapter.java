/*
 * Pages through full-screen images whose file paths come from a list, loading each one with Glide
 * into a zoomable PhotoView. On each instantiateItem call it inflates a page, loads the image,
 * adds a tap listener and registers the ViewPager's page-change listener again. That listener
 * writes a 1-based "n/total" counter into GalleryViewActivity. Tap-to-hide and the counter are
 * both skipped when ismycreation is true. The static imgflag holds the PhotoView of the page most
 * recently built, and ViewPager also builds neighbouring pages, so it may not be the page on
 * screen.
 */
package com.telterio.statussaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.evderix.status.saver.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    public static PhotoView imgflag;
    /**
     * Only element 0 of each array is read, as a file path.
     */
    ArrayList<String[]> imageshow;
    ViewPager viewPager;
    boolean ismycreation;
    ArrayList<Bitmap> bitmap;

    public ViewPagerAdapter(Context context, ViewPager viewPager, ArrayList<String[]> img, boolean isMycreation) {

        this.context = context;
        this.ismycreation = isMycreation;
        this.viewPager = viewPager;
        bitmap = new ArrayList<>();
        this.imageshow = img;

        // Passing true draws pages in reverse order when the transformer is applied.
        this.viewPager.setPageTransformer(true, new PageTransformer());
    }

    @Override
    public int getCount() {

        // The list is kept by reference, so changes to it need notifyDataSetChanged before the
        // pager sees a new count.
        return imageshow.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_item, container,
                false);

        imgflag = itemView.findViewById(R.id.flag);

        // The plain path is turned into a file Uri string before Glide loads it.
        Glide.with(context).load(Uri.fromFile(new File(imageshow.get(position)[0])).toString()).into(imgflag);


        imgflag.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (!ismycreation)
                    GalleryViewActivity.hideimagelayout();
            }
        });


        // Each page built replaces the single pager listener with an identical one, so the last
        // one set is the one in use.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The pager's position starts at 0, so adding 1 gives the counter, for example
                // position 0 of 5 shows "1/5".
                setimage_number(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of viewpager_item is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }


    /**
     * GalleryViewActivity.totalnumberofimage must already point to a view whenever ismycreation is
     * false.
     */
    private void setimage_number(int currentpossion) {
        if (!ismycreation) {
            GalleryViewActivity.totalnumberofimage.setText(currentpossion + "/" + imageshow.size());
        }
    }


    public class PageTransformer implements ViewPager.PageTransformer {

        /**
         * Every branch only prints an empty line and leaves the page's properties unchanged, so
         * pages slide without any extra effect.
         */
        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.

                System.out.println();

            } else if (position <= 1) { // [-1,1]

                System.out.println();

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                System.out.println();

            }
        }

    }
}
