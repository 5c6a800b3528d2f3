/*
 * Shows a PDF in a swipeable pager, titling the toolbar from the integer "is_from" extra and
 * reading the document location from the "path" extra. A path starting with "http" goes to
 * DownloadViewPager with this activity as its download listener, and a progress HUD stays up until
 * onDownloaded or onError arrives. Any other usable path is paged at once from onCreate. In both
 * cases the pager is added to ll_root_view only after a SubsamplingPdfPagerAdapter is set on it,
 * and mProgressHUD is initialized only in the remote branch that the listener callbacks belong to.
 */
package com.symera.telranex.utils.pdf_library

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.symera.maplesupport.R

import app.assist3.AssistUtils
import app.assist3.AssistUtils2

import pdf.view.SubsamplingPdfPagerAdapter

import downloader.Downloader

import files.FileNames

import app.progress.ProgressHud

import ui.download.DownloadViewPager

class PDFViewActivity : AppCompatActivity() , Downloader.DownloadListener{

    lateinit var ll_root_view: LinearLayout
    lateinit var remotePDFViewPager: DownloadViewPager
    private var pdfPath: String = ""

    lateinit var mProgressHUD: ProgressHud
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pdf_view_activity)

        toolbar = findViewById<Toolbar>(R.id.topLayout) as Toolbar

        // A missing "is_from" extra reads as 0 and so falls through to the generic "PDF View"
        // title, as does any value outside 1 to 5.
        if(intent.getIntExtra("is_from", 0) == 1) {
            toolbar?.setTitle(AssistUtils.getLocalizedString(this,
                "ASSIST_CONTRACT"))
        }else if(intent.getIntExtra("is_from",0) == 2){
            toolbar?.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"))
        }else if(intent.getIntExtra("is_from",0) == 3) {
            toolbar?.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_BREAKDOWN_SERVICE_REPORT"))
        }else if(intent.getIntExtra("is_from",0) == 4) {
            toolbar?.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT"))
        }else if(intent.getIntExtra("is_from",0) == 5) {
            toolbar?.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_MANUAL"))

        }else{
            toolbar?.setTitle(AssistUtils.getLocalizedString(this, "PDF View"))
        }

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra becomes an empty string, so the prefix and emptiness checks below always
        // run on a non-null value.
        pdfPath = intent?.getStringExtra("path") ?: ""

        ll_root_view = findViewById<LinearLayout>(R.id.ll_root_view)!!
        val txtSwipe = findViewById<TextView>(R.id.txt_swipe_hint)!!
        txtSwipe.text = AssistUtils.getLocalizedString(this, "ASSIST_SWIPE_LEFT_RIGHT_TO_SEE_NEXT_PAGE")

        // This is a prefix check, so both http and https URLs take the download branch; every
        // other string is treated as a local file path.
        if(pdfPath.startsWith("http")) {
            remotePDFViewPager = DownloadViewPager(this, pdfPath, this)

            mProgressHUD = ProgressHud.show(this, "", false, null)
            mProgressHUD.show()
        }else{
            // A path that AssistUtils2.dashIfEmpty maps to "--" is treated as missing, so the
            // error toast is shown and no pager is ever added.
            if (AssistUtils2.dashIfEmpty(pdfPath) != "--") {
                remotePDFViewPager = DownloadViewPager(this, null)
                val adapter = SubsamplingPdfPagerAdapter(this, pdfPath)
                remotePDFViewPager.setAdapter(adapter)
                ll_root_view.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
            }
        }
    }

    /**
     * Download progress is ignored, so the HUD shows no percentage while the file loads.
     */
    override fun onProgress(total: Int, progress: Int) {
    }

    /**
     * Only the Up arrow is acted on, and it closes the activity; true is returned for every item,
     * so none is passed on to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * For remote files the pager is attached only here, after the download, using the path
     * converted by FileNames.fromPath.
     */
    override fun onDownloaded(path: String?, name: String?) {
        mProgressHUD.cancel()
        val adapter = SubsamplingPdfPagerAdapter(this, FileNames.fromPath(path))
        remotePDFViewPager.setAdapter(adapter)
        ll_root_view.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * On failure the HUD is dismissed and the pager is never attached, so the screen keeps only
     * the swipe hint.
     */
    override fun onError(e: Exception?) {
        mProgressHUD.cancel()
        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
    }
}
