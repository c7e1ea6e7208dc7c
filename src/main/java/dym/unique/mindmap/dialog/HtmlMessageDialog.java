/*
 * Shows a floating tip whose text is a title and its content joined into HTML with two resource
 * colors. attach and detach are overridden to fade and slide the text. The view is added when the
 * show animation starts and removed when the hide animation ends. The two animator fields are
 * non-null while an animation runs, which blocks repeat starts and cancel taps until it ends.
 */
package dym.unique.mindmap.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.SingleTextBinding;
import dym.unique.mindmap.overlay.base.BasePage;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlMessageDialog extends BasePage<SingleTextBinding> {
    /**
     * Non-null only while the show animation runs; its end listener resets it.
     */
    private Animator showAnimator;
    /**
     * Non-null only while the hide animation runs, which keeps repeated detach calls from stacking
     * animations.
     */
    private Animator hideAnimator;

    /**
     * Set from the constructor and exposed only through getOffset.
     */
    private final float offset;

    public HtmlMessageDialog(Context context, String title, String content, float offset) {
        super(context, R.layout.page_float_tips);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.offset = offset;
        getBinding().setPresenter(this);
        TextView textView = getBinding().titleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvContent");
        // From API 24 the flags overload is used, in legacy mode. Older versions only have the
        // single-argument form.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(buildHtmlMessage(title, content), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(buildHtmlMessage(title, content)));
    }

    private final String buildHtmlMessage(String title, String content) {
        // The title is wrapped in bold with tip_title_color and the content follows in
        // tip_content_color, both inserted as given. For example, "Tip" and "Saved" yield a bold
        // colored "Tip" directly followed by a colored "Saved", with no separator.
        StringBuilder builder = new StringBuilder();
        builder.append("<Strong><font color=\"");
        builder.append(ResourceUtils.getColor(R.color.tip_title_color));
        builder.append("\">");
        builder.append(title);
        builder.append("</font></Strong><font color=\"");
        builder.append(ResourceUtils.getColor(R.color.tip_content_color));
        builder.append("\">");
        builder.append(content);
        builder.append("</font>");
        return builder.toString();
    }

    public final void onCancelClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Taps during either animation are ignored, so a show is never cut off midway and detach
        // is not started twice.
        if (this.showAnimator == null && this.hideAnimator == null) {
            detach();
        }
    }

    @Override
    public void attach(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // A second attach while the show animation runs does nothing.
        if (this.showAnimator == null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Alpha goes from 0 to 1 while the text slides from 32dp above down to rest, over 300
            // ms with overshoot.
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(getBinding().titleText, View.ALPHA, new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(getBinding().titleText, View.TRANSLATION_Y, new float[]{-DimensionUtils.dpToPx(32.0f), 0.0f})});
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    HtmlMessageDialog.this.showAnimator = null;
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The base attach runs when the animation starts, so the view joins the parent
                    // just as the fade-in begins.
                    HtmlMessageDialog.super.attach(viewGroup);
                }
            });
            this.showAnimator = animatorSet;
            Animator animator = this.showAnimator;
            Intrinsics.checkNotNull(animator);
            animator.start();
        }
    }

    @Override
    public void detach() {
        if (this.hideAnimator == null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The reverse of the show: alpha goes from 1 to 0 and the text slides 32dp upward,
            // with anticipate-overshoot.
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(getBinding().titleText, View.ALPHA, new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(getBinding().titleText, View.TRANSLATION_Y, new float[]{0.0f, -DimensionUtils.dpToPx(32.0f)})});
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    HtmlMessageDialog.this.hideAnimator = null;
                    // The base detach waits until the end, so the view stays in the parent until
                    // the fade-out finishes.
                    HtmlMessageDialog.super.detach();
                }
            });
            this.hideAnimator = animatorSet;
            Animator animator = this.hideAnimator;
            Intrinsics.checkNotNull(animator);
            animator.start();
        }
    }

    public final float getOffset() {
        return this.offset;
    }
}
