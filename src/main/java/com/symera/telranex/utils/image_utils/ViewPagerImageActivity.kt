/*
 * Shows a swipeable full-screen gallery of the images passed in the "image_list" intent extra, one
 * zoomable view per entry. onCreate sets up the toolbar and reads the list. It then registers a
 * page-change listener that keeps the "n/total" title in step with the visible page, and only
 * after that attaches the adapter. The nested adapter builds each page's view on demand, loads it
 * with Glide from a URL or a local file, and removes the view when the pager discards that page.
 */
package com.symera.telranex.utils.image_utils;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ViewPagerBinding;

import com.bumptech.glide.Glide;
import com.symera.maplesupport.R;

import java.io.File;
import java.util.ArrayList;

class ViewPagerImageActivity : AppCompatActivity() {

    lateinit var imageArrayList: ArrayList<String>

    lateinit var imageViewerBinding : ViewPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageViewerBinding = DataBindingUtil.setContentView(this, R.layout.image_viewer)
        setSupportActionBar(imageViewerBinding!!.includeBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives an empty list, so the pager shows no pages and the title reads
        // "1/0".
        imageArrayList = intent.getStringArrayListExtra("image_list") ?: ArrayList()
        supportActionBar?.setTitle("1/${imageArrayList.size}")

        imageViewerBinding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first of three pages shows "1/3".
                supportActionBar?.setTitle("${position +1}/${imageArrayList.size}")
            }
        })

        imageViewerBinding!!.viewPager.adapter = ImageAdapter(imageArrayList, this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only the Up arrow closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    class ImageAdapter(
        private var imageArryList: ArrayList<String>,
        private val activity: ViewPagerImageActivity
    ) : PagerAdapter() {
        /**
         * The page object is the view that instantiateItem returned, which is why the cast holds.
         */
        override fun destroyItem(container: ViewGroup, position: Int, object_: Any) {
            container.removeView(object_ as View)
        }

        override fun getCount(): Int {
            return imageArryList.size
        }

        override fun isViewFromObject(view: View, object_: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so identity is the whole
            // test.
            return view === object_
        }


        override fun instantiateItem(container: ViewGroup, position: Int): View {
            // Any entry that contains "http" anywhere is treated as a URL, and every other entry
            // as a file path.
            val touchImageView = ZoomImageView(container.context)
            // Remote images are loaded by URL, local ones from their file
            Glide.with(activity)
                .load(
                    if (imageArryList.get(position).contains("http")) imageArryList.get(position) else Uri.fromFile(
                        File(imageArryList.get(position))
                    )
                )
                .thumbnail(0.5f)
                .into(touchImageView)
            // The pager does not attach page views itself, so the view must be added here before
            // it is returned.
            container.addView(touchImageView, MATCH_PARENT, MATCH_PARENT)
            return touchImageView
        }
    }
}
