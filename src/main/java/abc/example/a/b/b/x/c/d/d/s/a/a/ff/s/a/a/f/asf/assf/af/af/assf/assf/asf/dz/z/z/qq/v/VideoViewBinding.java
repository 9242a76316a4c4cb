/*
 * Gives typed access to the views of a video screen under a LinearLayout root. These are the
 * JZVideoPlayerStandard player; the back and menu ImageViews; the like and download LinearLayouts
 * with their icon and count TextViews; countdown and view-count TextViews; and two ad containers.
 * One mapBindings pass fills them all in the constructor. There are no variables or observed
 * fields, so the binding only tracks a dirty flag and never writes to a view.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.jzvd.JZVideoPlayerStandard;

import com.vilovideo.funnyclip.R;

/**
 * Typed references to the views of layout fregment_video_view, looked up once in the constructor.
 */
public class VideoViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adContainer;
    public final ImageView backButton;
    public final TextView countdownText;
    public final LinearLayout downloadButton;
    public final TextView downloadCountText;
    public final LinearLayout likeButton;
    public final TextView likeCountText;
    public final ImageView likeIcon;
    public final ImageView menuButton;
    public final FrameLayout nativeAdContainer;
    private final LinearLayout rootLayout;
    /**
     * Typed as the player library's view class, so the layout's video_player must be that class or
     * a subclass, or the cast in the constructor fails.
     */
    public final JZVideoPlayerStandard videoPlayer;
    public final TextView viewCountText;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.video_player, 2);
        sViewsWithIds.put(R.id.countdown_text, 3);
        sViewsWithIds.put(R.id.view_count_text, 4);
        sViewsWithIds.put(R.id.like_button, 5);
        sViewsWithIds.put(R.id.like_icon, 6);
        sViewsWithIds.put(R.id.like_count_text, 7);
        sViewsWithIds.put(R.id.download_button, 8);
        sViewsWithIds.put(R.id.download_count_text, 9);
        sViewsWithIds.put(R.id.menu_button, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
        // Twelve ids fill slots 1 to 12; with slot 0 for the root, this gives the 13 passed to
        // mapBindings. Adding a view means a new slot here, a bigger count and a matching cast.
        sViewsWithIds.put(R.id.native_ad_container, 12);
    }

    public VideoViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.adContainer = (LinearLayout) bindings[11];
        this.backButton = (ImageView) bindings[1];
        this.countdownText = (TextView) bindings[3];
        this.downloadButton = (LinearLayout) bindings[8];
        this.downloadCountText = (TextView) bindings[9];
        this.likeButton = (LinearLayout) bindings[5];
        this.likeCountText = (TextView) bindings[7];
        this.likeIcon = (ImageView) bindings[6];
        this.menuButton = (ImageView) bindings[10];
        // nativeAdContainer is cast to FrameLayout while adContainer is a LinearLayout. Each cast
        // must match the layout, or construction throws ClassCastException.
        this.nativeAdContainer = (FrameLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoPlayer = (JZVideoPlayerStandard) bindings[2];
        this.viewCountText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored, so setting a variable on this binding changes
        // nothing on screen.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
