/*
 * Runs the reward screen. start fills the pager with image ids from a BitmapFileSaver, plays a
 * nudge and schedules a save tip for three seconds later. close cancels that tip, records the
 * reward as given and closes the view. When a swipe settles, the reward button and the reward
 * message swap depending on the page. A long press on the current page offers two contact copies
 * on page 0; on other pages it confirms saving the page's QR image, which is taken from the view's
 * drawing cache and passed to the media scanner.
 */
package dym.unique.mindmap.presenter;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.BitmapRepository;
import dym.unique.mindmap.contract.api.GiveRewardView;
import dym.unique.mindmap.data.BitmapFileSaver;
import dym.unique.mindmap.util.ClipboardUtils;
import dym.unique.mindmap.util.ResourceUtils;

import java.io.File;

public final class GiveRewardPresenter {
    private final BitmapRepository bitmapRepository;
    private final GiveRewardView rewardView;
    private final Handler handler;
    /**
     * One instance is kept so that close can remove the same callback that start posted.
     */
    private final Runnable tipRunnable;

    public GiveRewardPresenter(GiveRewardView rewardView) {
        this.bitmapRepository = new BitmapFileSaver();
        // A no-argument Handler binds to the calling thread's Looper, so the presenter must be
        // built on a thread that has one.
        this.handler = new Handler();
        this.rewardView = rewardView;
        this.tipRunnable = () -> this.rewardView.showMessage(R.string.reward_save_tip);
    }

    public void close() {
        this.handler.removeCallbacks(this.tipRunnable);
        // Runs on every close, so any close through this method marks the reward as given.
        this.bitmapRepository.markRewardGiven();
        this.rewardView.close();
    }

    public void onPageScrollStateChanged(int state, int page) {
        // Acts only in the settling state; idle and dragging states change nothing.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // Page 0 shows the reward button, and every other page shows the message instead.
            if (page == 0) {
                this.rewardView.showRewardButton();
                this.rewardView.hideRewardMessage();
                return;
            }
            this.rewardView.hideRewardButton();
            this.rewardView.showRewardMessage();
        }
    }

    public void start() {
        this.rewardView.setImages(this.bitmapRepository.getImageIds());
        // Both delays are passed to the view unchanged.
        this.rewardView.playNudge(300L, 800L);
        this.handler.postDelayed(this.tipRunnable, 3000L);
    }

    public void onImageLongClick(int page, View view) {
        // A long press on a page other than the current one does nothing.
        if (page == this.rewardView.getCurrentPage()) {
            if (page == 0) {
                this.rewardView.showChoices(new String[]{ResourceUtils.getString(R.string.copy_author_wechat), ResourceUtils.getString(R.string.copy_author_email)}, which -> {
                    // Indexes 0 and 1 follow the order of the two choice labels, and any other
                    // index does nothing.
                    if (which == 0) {
                        ClipboardUtils.copyText(this.rewardView.getActivity(), "mindmap_dev");
                        this.rewardView.showMessage(R.string.author_wechat_copied);
                    } else if (which == 1) {
                        ClipboardUtils.copyText(this.rewardView.getActivity(), "contact@mindmap.example");
                        this.rewardView.showMessage(R.string.author_email_copied);
                    }
                });
                return;
            }
            // Page 1 uses wechat_qr_name and every higher page uses alipay_qr_name. The same name
            // fills the confirm text and is passed to saveBitmap.
            String string = ResourceUtils.getString(page == 1 ? R.string.wechat_qr_name : R.string.alipay_qr_name);
            this.rewardView.showConfirm(ResourceUtils.getFormattedString(R.string.confirm_save_qr_image, string), () -> {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap drawingCache = view.getDrawingCache();
                File file = this.bitmapRepository.saveBitmap(string, drawingCache);
                // The cache is released whether or not the save worked, before the result is
                // checked.
                if (!drawingCache.isRecycled()) {
                    drawingCache.recycle();
                }
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                // A null result and a file that is missing on disk both count as failure.
                if (file != null && file.exists()) {
                    // make the saved image visible in the gallery
                    MediaScannerConnection.scanFile(this.rewardView.getActivity(), new String[]{file.getAbsolutePath()}, null, null);
                    this.rewardView.showMessage(R.string.save_image_success);
                } else {
                    this.rewardView.showMessage(R.string.save_image_failed);
                }
            });
        }
    }
}
