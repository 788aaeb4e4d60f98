/*
 * Follows the page shown in a PdfRendererView's list while it scrolls. It updates the pageNo label
 * and makes it visible, and reports the page to the view's statusListener. When scrolling stops,
 * pdfView.g is posted on the label to run after 3000 ms, and that post is removed whenever
 * scrolling resumes.
 */
package pdf.pagetracker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rajat.pdfviewer.PdfRendererView
import com.wh.shandu.R

/**
 * 页码状态监听
 */
class PdfPageScrollListener(
    val pdfView: PdfRendererView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pdfView.findViewById<TextView>(R.id.pageNo).postDelayed(pdfView.g, 3000)
        } else {
            pdfView.findViewById<TextView>(R.id.pageNo).removeCallbacks(pdfView.g)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // 第一个完全可见的条目位置
        val visibleView = layoutManager.findOneVisibleChild(0, layoutManager.childCount, true, false)
        val firstListItemPosition =
            if (visibleView == null) RecyclerView.NO_POSITION else layoutManager.getPosition(visibleView)


        pdfView.findViewById<TextView>(R.id.pageNo).apply {
            if (firstListItemPosition != RecyclerView.NO_POSITION) {
                // Positions are zero-based, so position 2 in a 10-page document reads "3 of 10".
                // With no position the old text stays, but the label is still made visible.
                text = "${firstListItemPosition + 1} of ${pdfView.totalPageCount}"
            }
            findViewById<TextView>(R.id.pageNo).apply { visibility = View.VISIBLE }
        }
        // While the first page is fully visible, each scroll callback posts another action that
        // hides the label after 3000 ms. These actions are not the pdfView.g runnable, so
        // removeCallbacks in onScrollStateChanged does not cancel them.
        if (firstListItemPosition == 0) {
            pdfView.findViewById<TextView>(R.id.pageNo).postDelayed({
                pdfView.findViewById<TextView>(R.id.pageNo)
                    .apply { visibility = View.GONE }
            }, 3000)
        }

        if (firstListItemPosition != RecyclerView.NO_POSITION) {
            pdfView.statusListener?.onPageChanged(firstListItemPosition, pdfView.totalPageCount)
        } else {
            // When no position was found, the listener gets findFirstVisibleItemPosition() instead.
            // It is not called if that is also NO_POSITION.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                pdfView.statusListener?.onPageChanged(firstVisiblePosition, pdfView.totalPageCount)
            }
        }
    }
}
