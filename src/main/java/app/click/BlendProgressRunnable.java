/*
 * Carries a fraction from a worker thread and, when run, sets the host activity's progress bar to
 * that fraction scaled to a percentage.
 */
package app.click;

import androidx.core.widget.ContentLoadingProgressBar;

import com.wh.shandu.R;

public final class BlendProgressRunnable implements Runnable {
    public final PictureHideBlendThread thread;
    /**
     * Fraction of work done, expected in 0..1; for example 0.3 becomes setProgress(30), because
     * the float-to-int cast truncates.
     */
    public final float progress;

    public BlendProgressRunnable(PictureHideBlendThread pictureHideBlendThread, float f) {
        this.thread = pictureHideBlendThread;
        this.progress = f;
    }

    @Override
    public final void run() {
        PictureHideBlendThread pictureHideBlendThread = this.thread;
        float f = this.progress;
        ((ContentLoadingProgressBar) pictureHideBlendThread.activity.findViewById(R.id.progress_bar)).setProgress((int) (f * 100.0f));
    }
}
